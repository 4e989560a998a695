package unnamed;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;

/**
 * Dialogs of the video screens: the location explanation with a dismiss button, the
 * permission-in-settings dialog, and the plain got-it popup.
 */
public final class GotItDialogFactory {
    private GotItDialogFactory() {
    }

    /** Explains location sharing before it is asked for (dialog_dismissible). */
    public static MaterialDialog createGotItDialog(Activity activity) {
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_dismissible, false)
                .build();
        ((TextView) dialog.getCustomView().findViewById(R.id.msg)).setText(R.string.location_permission_rationale);
        return dialog;
    }

    /** A permission refused for good: the user is sent to the app's settings. */
    public static MaterialDialog createPermissionDialog(Activity activity, String permission) {
        int message = Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                ? R.string.location_permission_rationale
                : Manifest.permission.RECORD_AUDIO.equals(permission)
                        ? R.string.microphone_permission_rationale
                        : R.string.permission_settings_message;
        return new MaterialDialog.Builder(activity)
                .title(R.string.permission_required)
                .content(message)
                .positiveText(R.string.action_settings)
                .negativeText(R.string.action_cancel)
                .build();
    }

    public static GotItDialog create(Activity activity) {
        return new GotItDialog(activity);
    }
}
