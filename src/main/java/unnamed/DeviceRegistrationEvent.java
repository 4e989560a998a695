/*
 * Immutable value pairing a device count with a sender id. The constructor rejects a null sender
 * id. equals compares against any DeviceRegistrationEvent2 through its getters, and hashCode mixes
 * the same two fields.
 */
package unnamed;

import java.util.Objects;

final public class DeviceRegistrationEvent extends DeviceRegistrationEvent2 {
    @Override
    public String toString() {
        var str = new StringBuilder().append("DeviceRegistrationEvent{").append("deviceCount=");
        return str.append(this.deviceCount).append(", ").append("senderId=").append(this.senderId).append("}").toString();
    }

    public final int deviceCount;
    public final String senderId;

    public DeviceRegistrationEvent(int ct, String id) {
        this.deviceCount = ct;
        // A null id throws NullPointerException with the message "Null senderId". This guarantees
        // that equals and hashCode can call senderId methods.
        this.senderId = Objects.requireNonNull(id, "Null senderId");
    }

    @Override
    public final int getDeviceCount() {
        return this.deviceCount;
    }

    @Override
    public final String getSenderId() {
        return this.senderId;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Matches any DeviceRegistrationEvent2 with the same count and sender id, not only this
        // class.
        if (other instanceof DeviceRegistrationEvent2) {
            DeviceRegistrationEvent2 that = (DeviceRegistrationEvent2)other;
            return this.deviceCount == that.getDeviceCount() && this.senderId.equals(that.getSenderId());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, deviceCount 2 gives (1 * 1000003) ^ 2 = 1000001, which is then multiplied
        // by 1000003 and XORed with the sender id's hash.
        int h = 1;
        h *= 1000003;
        h ^= this.deviceCount;
        h *= 1000003;
        h ^= this.senderId.hashCode();
        return h;
    }
}
