package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;

/**
 * Positive button of GroupVideoActivity's location permission dialog, chosen by kind. Kind 5
 * opens the app's settings for result under request code 1, which sets the location toggle.
 */
public final class LocationRequestHandler implements MaterialDialog.SingleButtonCallback {
    public final GroupVideoActivity activity;
    public final int kind;

    public LocationRequestHandler(GroupVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        if (kind == 5) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, 1);
        }
    }
}
