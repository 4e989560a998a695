package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Dismiss button of a dialog shown by an activity: closes the dialog (its dismiss listener then
 * runs).
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public DismissClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
