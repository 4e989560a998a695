package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Positive button of a permission-rationale dialog, chosen by kind. Kind 2: the location
 * permission can only be given in the app's settings, opened for result under request code 1.
 */
public final class RationaleCallback implements MaterialDialog.SingleButtonCallback {
    public final Activity activity;
    public final int kind;

    public RationaleCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        if (kind == 2) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, 1);
        }
    }
}
