/*
 * Builds a DeviceRepository2 from the backend API, the device DAO and the executors. Each
 * dependency is pulled from its provider on every get(), so each call returns a new repository.
 */
package unnamed;

import com.telvomex.garage.touch.remote.apis.BackendApi;

import java.util.Objects;

import javax.inject.Provider;

/** Provides the DeviceRepository: the account's devices over the backend and the devices table. */
public final class DeviceRepositoryFactory implements Provider<DeviceRepository> {
  public final ProvidingModule module;
  public final Provider<BackendApi> backendApiProvider;
  public final Provider<BaseDeviceDao> deviceDaoProvider;
  public final Provider<AppExecutors> executorsProvider;

  public DeviceRepositoryFactory(ProvidingModule module, Provider<BackendApi> backendApiProvider,
      Provider<BaseDeviceDao> deviceDaoProvider, Provider<AppExecutors> executorsProvider) {
    this.module = module;
    this.backendApiProvider = backendApiProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public DeviceRepository get() {
    // The providers are asked in constructor order: backend API, then DAO, then executors. Whether
    // they hand back shared instances is up to them.
    BackendApi backendApi = backendApiProvider.get();
    BaseDeviceDao deviceDao = deviceDaoProvider.get();
    AppExecutors executors = executorsProvider.get();
    // The module is only null-checked here and contributes nothing to the repository.
    Objects.requireNonNull(module);
    return new DeviceRepository2(backendApi, deviceDao, executors);
  }
}
