/*
 * Provider whose get() checks that the module is present and then returns a new AppExecutors on
 * every call.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

/** Provides the app's executors (disk, network, main thread). */
public final class ConfigStoreFactory implements Provider<AppExecutors> {
  public final ProvidingModule module;

  public ConfigStoreFactory(ProvidingModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    Objects.requireNonNull(module);
    return new AppExecutors();
  }
}
