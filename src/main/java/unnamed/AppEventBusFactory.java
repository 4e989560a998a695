/*
 * Supplies a new AppEventBus on each get call; the module is only null-checked, and every bus made
 * this way wraps the same default EventBus.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Provides the app-wide event bus.
 */
public final class AppEventBusFactory implements Provider<AppEventBus> {
  public final ProvidingModule module;

  public AppEventBusFactory(ProvidingModule module) {
    this.module = module;
  }

  @Override
  public AppEventBus get() {
    Objects.requireNonNull(module);
    return new AppEventBus();
  }
}
