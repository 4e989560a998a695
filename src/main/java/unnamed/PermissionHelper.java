package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Permission checks of the video screens. Camera and microphone are asked together and answered
 * through PermissionListener.onPermissionsResult; location is only checked here (the caller
 * explains it first and asks afterwards).
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** True (and the listener told it is granted) when location may be used already. */
    public static boolean checkLocationPermission(Activity activity, PermissionListener listener) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        listener.onPermissionsGranted();
        return true;
    }

    public static boolean hasPermission(Activity activity, PermissionListener listener) {
        return checkLocationPermission(activity, listener);
    }

    /** Asks for camera and microphone; the answer goes to listener.onPermissionsResult. */
    public static void checkCameraPermissions(Activity activity, PermissionListener listener) {
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        listener.onPermissionsResult(PermissionResult.of(report));
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                            PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    public static void requestPermission(Activity activity, PermissionListener listener) {
        checkCameraPermissions(activity, listener);
    }
}
