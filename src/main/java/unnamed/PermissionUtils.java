package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Permission checks that do not ask the user. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** Whether location may be used already; if so the listener is told it is granted. */
    public static boolean hasPermissions(Context context, PermissionCallback listener) {
        if (check(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        listener.onGranted();
        return true;
    }

    public static boolean hasPermissions(Context context, PermissionListener listener) {
        if (check(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        listener.onPermissionsGranted();
        return true;
    }
}
