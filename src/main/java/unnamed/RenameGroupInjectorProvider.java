package unnamed;

import dagger.android.AndroidInjector;

import javax.inject.Provider;

/**
 * Map entry of ApplicationModule's injector map: each get() hands out a new
 * {@link ApplicationModule.RenameGroupInjectorFactory}.
 */
public final class RenameGroupInjectorProvider implements Provider<AndroidInjector.Factory<?>> {
  public final ApplicationModule module;

  public RenameGroupInjectorProvider(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return new ApplicationModule.RenameGroupInjectorFactory(module.self);
  }
}
