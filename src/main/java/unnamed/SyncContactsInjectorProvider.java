package unnamed;

import dagger.android.AndroidInjector;

import javax.inject.Provider;

/**
 * Map entry of ApplicationModule's injector map: each get() hands out a new
 * {@link ApplicationModule.SyncContactsInjectorFactory}.
 */
public final class SyncContactsInjectorProvider implements Provider<AndroidInjector.Factory<?>> {
  public final ApplicationModule module;

  public SyncContactsInjectorProvider(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return new ApplicationModule.SyncContactsInjectorFactory(module.self);
  }
}
