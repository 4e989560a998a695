package unnamed;

import dagger.android.AndroidInjector;

import javax.inject.Provider;

/**
 * Map entry of ApplicationModule's injector map: each get() hands out a new
 * {@link ApplicationModule.PremiumFeatureInjectorFactory}.
 */
public final class PremiumFeatureInjectorProvider implements Provider<AndroidInjector.Factory<?>> {
  public final ApplicationModule module;

  public PremiumFeatureInjectorProvider(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AndroidInjector.Factory<?> get() {
    return new ApplicationModule.PremiumFeatureInjectorFactory(module.self);
  }
}
