package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission checks that do not ask the user. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
