/*
 * Ends the given activity each time the dialog it is set on is dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the activity when its dialog goes away. */
public final class FinishOnDismiss implements DialogInterface.OnDismissListener {
    public final Activity activity;

    public FinishOnDismiss(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
