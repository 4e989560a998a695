package unnamed;

import com.telvomex.garage.touch.remote.apis.BackendApi;
import com.telvomex.garage.touch.remote.json.DeviceJson;
import com.telvomex.garage.touch.remote.json.DeviceResultJson;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * The account's linked devices: the backend's list (user/devices) is kept in the devices table,
 * and the screen reads the other devices back from there.
 */
public final class DeviceRepository2 implements DeviceRepository {
    public final BackendApi backendApi;
    public final BaseDeviceDao deviceDao;
    public final AppExecutors executors;

    public DeviceRepository2(BackendApi backendApi, BaseDeviceDao deviceDao, AppExecutors executors) {
        this.backendApi = backendApi;
        this.deviceDao = deviceDao;
        this.executors = executors;
    }

    private Single<List<DeviceJson>> fetch() {
        return backendApi.getDevices().map(DeviceResultJson::devices);
    }

    /** Stores every device the backend lists (new rows are inserted, known ones updated). */
    @Override
    public final Completable getStateFlow() {
        return fetch().flatMapCompletable(devices -> Completable.fromAction(() -> {
            for (DeviceJson json : devices) {
                deviceDao.upsert(new Device(json.token, json.createdAt, json.platform, json.name));
            }
        }));
    }

    /** The other devices of the account, updated whenever the table changes. */
    @Override
    public final Flowable<List<Device>> getDevices() {
        return Single.fromCallable(TokenSupplier.TOKEN)
                .flatMapObservable(deviceDao::getDevicesExcept)
                .toFlowable(BackpressureStrategy.LATEST);
    }

    /** Drops the stored devices the backend no longer lists (logged out elsewhere). */
    @Override
    public final Completable getEventFlow() {
        return fetch().flatMapCompletable(devices -> Completable.fromAction(() -> {
            Set<String> tokens = new HashSet<>();
            for (DeviceJson json : devices) {
                tokens.add(json.token);
            }
            List<Device> stored = deviceDao.getDevicesExcept("").blockingFirst();
            for (Device device : new ArrayList<>(stored)) {
                if (!tokens.contains(device.token)) {
                    deviceDao.deleteByToken(device.token);
                }
            }
        }));
    }

    /** Syncs the list in the background; a failure is only logged. */
    @Override
    public final void refresh() {
        Completable.mergeArray(getStateFlow(), getEventFlow())
                .subscribeOn(Schedulers.from(executors.io))
                .subscribe(() -> { }, Timber::e);
    }
}
