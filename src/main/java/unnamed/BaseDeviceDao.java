package unnamed;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/** Room DAO of the devices table (implementation: DeviceDao). */
public abstract class BaseDeviceDao extends BaseDao {

    public abstract void deleteAll();

    public abstract void deleteByToken(String token);

    /** The account's other devices: every row whose token differs from the given one. */
    public abstract Observable<List<Device>> getDevicesExcept(String token);
}
