/*
 * Reads the last known location from a named provider through LocationManager, and keeps a State
 * cache holding a night flag and the next update time.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

public final class TwilightManager
{
    public static TwilightManager INSTANCE = null;
    public final Context context;
    public final State cache;
    public final LocationManager locationManager;

    public TwilightManager(final Context context, final LocationManager locationManager) {
        this.cache = new State();
        this.context = context;
        this.locationManager = locationManager;
    }

    public final Location getLocation(final String s) {
        try {
            // Returns null when the provider is disabled or the lookup throws, for example a
            // SecurityException without location permission; a failure is only logged.
            if (this.locationManager.isProviderEnabled(s)) {
                return this.locationManager.getLastKnownLocation(s);
            }
        }
        catch (Exception ex) {
            Log.d("TwilightManager", "Failed to get last known location", (Throwable)ex);
        }
        return null;
    }

    public static final class State
    {
        public boolean isNight;
        public long nextUpdate;
    }
}
