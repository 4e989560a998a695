package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;

/**
 * Permission dialogs, built but not shown: the rationale before a request (dialog_permission, whose
 * permission_ok_button the caller wires to the request) and, after a permanent denial, the way to
 * the app's settings (its positive button opens them unless the caller sets another action).
 */
public final class PermissionDialogs {
    private PermissionDialogs() {
    }

    public static MaterialDialog createRationaleDialog(Context context, String rationale) {
        MaterialDialog dialog = new MaterialDialog.Builder(context).customView(R.layout.dialog_permission, false).build();
        ((TextView) dialog.getCustomView().findViewById(R.id.msg)).setText(rationale);
        return dialog;
    }

    public static MaterialDialog rationaleDialog(Context context, String rationale) {
        return createRationaleDialog(context, rationale);
    }

    public static MaterialDialog createSettingsDialog(Context context, String permission) {
        return new MaterialDialog.Builder(context)
                .title(R.string.permission_required)
                .content(context.getString(R.string.permission_settings_message, label(context, permission)))
                .positiveText(R.string.action_settings)
                .negativeText(R.string.action_cancel)
                .onPositive((dialog, which) -> context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null))))
                .build();
    }

    public static MaterialDialog settingsDialog(Context context, String permission) {
        return createSettingsDialog(context, permission);
    }

    /** The system's name of the permission, or the permission itself when it has none. */
    public static CharSequence label(Context context, String permission) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            return permission;
        }
    }
}
