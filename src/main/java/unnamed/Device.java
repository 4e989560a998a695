package unnamed;

import org.joda.time.DateTime;

/** One row of the devices table: a device signed in to the account. */
public final class Device {
    public String token;
    public DateTime createdAt;
    public String platform;
    public String deviceName;

    public Device(String token, DateTime createdAt, String platform, String deviceName) {
        this.token = token;
        this.createdAt = createdAt;
        this.platform = platform;
        this.deviceName = deviceName;
    }
}
