package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;

/** The app's small dialogs, built but not shown; callers wire their buttons. */
public final class DialogFactory {
    private DialogFactory() {
    }

    /** An info dialog (dialog_info) closed by its got_it_button. */
    public static Dialog createGotItDialog(Activity activity) {
        return new InfoDialog(activity);
    }

    public static Dialog create(Activity activity) {
        return createGotItDialog(activity);
    }

    /** A message with a dismiss button (dialog_dismissible), here why location is needed. */
    public static MaterialDialog createDismissibleDialog(Activity activity) {
        MaterialDialog dialog = new MaterialDialog.Builder(activity).customView(R.layout.dialog_dismissible, false)
                .build();
        ((TextView) dialog.getCustomView().findViewById(R.id.msg)).setText(R.string.location_permission_rationale);
        return dialog;
    }

    /** After a permanent denial: leads to the app's settings (the caller sets the positive action). */
    public static MaterialDialog permissionRationaleBuilder(Activity activity, String permission) {
        return PermissionDialogs.createSettingsDialog(activity, permission);
    }

    /** After a permanent denial: the prompt whose positive action opens the app's settings. */
    public static PromptDialog createPermissionDialog(Activity activity, String permission) {
        return new PromptDialog(activity, activity.getString(R.string.permission_required),
                activity.getString(R.string.permission_settings_message, PermissionDialogs.label(activity, permission)),
                activity.getString(R.string.action_settings), activity.getString(R.string.action_cancel));
    }
}
