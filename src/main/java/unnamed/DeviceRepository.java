package unnamed;

import java.util.List;

/**
 * Exposes the device list as a Flowable, alongside state and event streams.
 */
public interface DeviceRepository {
    CompletableMerge getStateFlow();

    Flowable<List<Device>> getDevices();

    CompletableMerge getEventFlow();

    void refresh();
}
