package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Outcome of a permission request made through Dexter: onGranted when every permission was
 * granted, onDenied otherwise. Screens that look at each denied permission override
 * onPermissionsChecked. When a rationale is due the request goes on; the screens show their own
 * rationale beforehand.
 */
public abstract class PermissionCallback implements MultiplePermissionsListener {

    public abstract void onGranted();

    public abstract void onDenied();

    /** The request ended without an answer; nothing to do unless a screen overrides it. */
    public void onCancelled() {
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            onGranted();
        } else {
            onDenied();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
