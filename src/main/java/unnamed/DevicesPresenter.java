package unnamed;

import com.telvomex.garage.touch.remote.BackendClient;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Presenter of the devices screen: the account's devices come from the repository while the
 * screen is resumed (disposable holds that subscription); the backend client logs a device out.
 */
public final class DevicesPresenter {
    public final DevicesView view;
    public final DeviceRepository repository;
    public final BackendClient backendClient;
    public Disposable disposable;

    public DevicesPresenter(DevicesView view, DeviceRepository repository, BackendClient backendClient) {
        this.view = view;
        this.repository = repository;
        this.backendClient = backendClient;
    }
}
