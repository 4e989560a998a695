/*
 * Each get() builds a new PremiumFeatureInjectorFactory from the module's self field, so every
 * call yields a separate factory instance.
 */
package unnamed;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

/**
 * Provider of {@link ApplicationModule.PremiumFeatureInjectorFactory}.
 */
public final class TypeCacheProvider implements Provider<AndroidInjector.Factory<?>> {
    public final ApplicationModule repository;

    public TypeCacheProvider(ApplicationModule module) {
        this.repository = module;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        return new ApplicationModule.PremiumFeatureInjectorFactory(this.repository.self);
    }
}
