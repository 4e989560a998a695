package unnamed;

/**
 * Answer to a permission request made for a screen. Screens override the callbacks they need; by
 * default a result is split into granted or denied, and the plural callbacks go on to the singular
 * ones.
 */
public abstract class PermissionListener {

    /** The answer to a request for several permissions. */
    public void onPermissionsResult(PermissionResult result) {
        onPermissionResult(result);
    }

    public void onPermissionResult(PermissionResult result) {
        if (result.isGranted()) {
            onPermissionsGranted();
        } else {
            onPermissionsDenied();
        }
    }

    public void onPermissionsGranted() {
        onPermissionGranted();
    }

    public void onPermissionsDenied() {
        onPermissionDenied();
    }

    public void onPermissionGranted() {
    }

    public void onPermissionDenied() {
    }

    /** The request was not made now (one was already running); the screen goes on without it. */
    public void onPermissionDeferred() {
    }

    /** The user came back from the app's system settings page. */
    public void onSettingsReturned() {
    }
}
