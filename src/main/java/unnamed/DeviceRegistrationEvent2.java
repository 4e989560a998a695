package unnamed;

/** Push event: the account's registered devices changed. */
public abstract class DeviceRegistrationEvent2 {
    public abstract int getDeviceCount();

    public abstract String getSenderId();
}
