/*
 * Holds an event's name, origin, parameter bundle and timestamp, converts to and from EventRecord,
 * and prints the first three.
 */
package unnamed;

import android.os.Bundle;

public final class LaunchRequest {
    public String name;
    public String origin;
    public Bundle params;
    public long timestamp;

    public static LaunchRequest fromEventRecord(EventRecord record) {
        return new LaunchRequest(record.name, record.origin, record.params.copyToBundle(), record.timestamp);
    }

    @Override
    public final String toString() {
        String str = this.origin;
        String str2 = this.name;
        String valueOf = String.valueOf(this.params);
        // Presizes the builder: 21 is the length of the fixed text "origin=", ",name=" and
        // ",params=" (7 + 6 + 8), and HashHelper.addLength adds the two strings' lengths.
        int length = HashHelper.addLength(str2, HashHelper.addLength(str, 21));
        StringBuilder sb = new StringBuilder(valueOf.length() + length);
        sb.append("origin=");
        sb.append(str);
        sb.append(",name=");
        sb.append(str2);
        return StringBuilders.appendToString(sb, ",params=", valueOf);
    }

    public LaunchRequest(String str, String str2, Bundle bundle, long j) {
        this.name = str;
        this.origin = str2;
        this.params = bundle;
        this.timestamp = j;
    }

    public final EventRecord toEventRecord() {
        // The record gets a new Bundle over params, so later puts on either bundle do not show in
        // the other.
        return new EventRecord(this.name, new BundleWrapper(new Bundle(this.params)), this.origin, this.timestamp);
    }
}
