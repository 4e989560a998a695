package unnamed;

import android.Manifest;
import android.app.Activity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs permission requests through Dexter, one at a time: while a request is pending, further
 * listeners join it (addPendingListener) and get its answer too, instead of a second system prompt.
 */
public final class PermissionRequester {
    public static final List<PermissionListener> pendingListeners = new ArrayList<>();
    public static boolean requestPending;

    private PermissionRequester() {
    }

    public static synchronized boolean isRequestPending() {
        return requestPending;
    }

    public static synchronized void addPendingListener(PermissionListener listener) {
        pendingListeners.add(listener);
    }

    /** Asks for the permissions; the answer goes to listener and to every listener that joined. */
    public static synchronized void request(Activity activity, PermissionListener listener, String... permissions) {
        requestPending = true;
        pendingListeners.add(listener);
        Dexter.withContext(activity).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                List<PermissionListener> listeners;
                synchronized (PermissionRequester.class) {
                    listeners = new ArrayList<>(pendingListeners);
                    pendingListeners.clear();
                    requestPending = false;
                }
                PermissionResult result = PermissionResult.of(report);
                for (PermissionListener each : listeners) {
                    each.onPermissionsResult(result);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token) {
                // The screens explain the permission before asking, so the request goes on.
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    /** Asks for the camera and the microphone, which recording needs. */
    public static void request(Activity activity, PermissionCallback callback) {
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .withListener(callback)
                .onSameThread()
                .check();
    }
}
