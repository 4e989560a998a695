/*
 * Dagger provider that returns a new avatar-grid injector factory on each get call, built from the
 * module's self field.
 */
package unnamed;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

public final class SessionProvider implements Provider<AndroidInjector.Factory<?>> {
    public final ApplicationModule module;

    public SessionProvider(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public AndroidInjector.Factory<?> get() {
        return new ApplicationModule.AvatarGridInjectorFactory(this.module.self);
    }
}
