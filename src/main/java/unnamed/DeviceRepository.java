/*
 * Exposes the device list as a stream, two completion signals and an explicit refresh call.
 */
package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface DeviceRepository {
    Completable getStateFlow();

    Flowable<List<Device>> getDevices();

    Completable getEventFlow();

    void refresh();
}
