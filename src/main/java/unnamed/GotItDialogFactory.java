package unnamed;

import android.app.Activity;

/**
 * The plain got-it popup of SelectMemberActivity. The video screens' location and settings dialogs
 * are DialogFactory.createDismissibleDialog and PermissionDialogs.createSettingsDialog.
 */
public final class GotItDialogFactory {
    private GotItDialogFactory() {
    }

    public static GotItDialog create(Activity activity) {
        return new GotItDialog(activity);
    }
}
