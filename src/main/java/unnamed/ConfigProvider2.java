/*
 * Each get() builds a new FriendInjectorFactory from the module's self field, so every call hands
 * out a separate factory.
 */
package unnamed;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/**
 * Provider of {@link ApplicationModule.FriendInjectorFactory}.
 */
public final class ConfigProvider2 implements Provider<AndroidInjector.Factory<?>> {
    public final ApplicationModule repository;

    public ConfigProvider2(ApplicationModule module) {
        this.repository = module;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        return new ApplicationModule.FriendInjectorFactory(this.repository.self);
    }
}
