package unnamed;

import android.app.Activity;
import android.view.Surface;

/** Display helpers for the camera screens. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The display's rotation from its natural orientation, in degrees (0, 90, 180 or 270). */
    public static int rotationDegrees(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
