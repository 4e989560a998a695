package unnamed;

import android.Manifest;
import android.app.Activity;

import com.karumi.dexter.Dexter;

/** Asks for the location permission, used to tag a video with where it was recorded. */
public final class PermissionRequests {
    private PermissionRequests() {
    }

    public static void request(Activity activity, PermissionListener listener) {
        PermissionRequester.request(activity, listener, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void request(Activity activity, PermissionCallback callback) {
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(callback)
                .onSameThread()
                .check();
    }
}
