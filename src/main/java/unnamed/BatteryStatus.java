/*
 * Reads the battery state once from the sticky battery-changed broadcast as a charge fraction and
 * a charging flag, and grades it into a charge state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class BatteryStatus {
    public final Float batteryLevel;
    public final boolean isCharging;

    public static BatteryStatus read(Context context) {
        // A null receiver only returns the last sticky broadcast; if there is none, level stays
        // null and charging false.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        Float level = null;
        boolean charging = false;
        if (batteryIntent != null) {
            int status = batteryIntent.getIntExtra("status", -1);
            // Only status 2 or 5 counts as charging; -1 means the extra was absent.
            charging = status != -1 && (status == 2 || status == 5);
            int rawLevel = batteryIntent.getIntExtra("level", -1);
            int scale = batteryIntent.getIntExtra("scale", -1);
            if (!(rawLevel == -1 || scale == -1)) {
                // Level over scale, e.g. 45 / 100 gives 0.45; a missing extra leaves the level
                // null.
                level = Float.valueOf(((float) rawLevel) / ((float) scale));
                return new BatteryStatus(level, charging);
            }
        }
        return new BatteryStatus(level, charging);
    }

    public BatteryStatus(Float batteryLevel, boolean isCharging) {
        this.isCharging = isCharging;
        this.batteryLevel = batteryLevel;
    }

    /**
     * Returns 1 when not charging or the level is unknown, 2 when charging below 0.99 (e.g. 0.5),
     * and 3 from 0.99 up.
     */
    public final int getChargeState() {
        if (!this.isCharging) {
            return 1;
        }
        Float level = this.batteryLevel;
        return level == null ? 1 : (((double) level.floatValue()) < 0.99d ? 2 : 3);
    }
}
