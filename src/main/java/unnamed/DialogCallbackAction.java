package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Merged dialog callbacks of the friend screens, chosen by kind.
 */
public final class DialogCallbackAction implements PromptDialog.ButtonListener {
    public final Object owner;
    public final int kind;

    public DialogCallbackAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(PromptDialog dialog) {
        switch (kind) {
            case 5: {
                // Contacts permission refused for good: open this app's system settings page.
                Activity activity = (Activity) owner;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default:
                dialog.dismiss();
        }
    }
}
