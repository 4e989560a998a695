package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * A dialog button that closes its dialog. kind is kept from the merged lambda class; kind 1 (the
 * delete-account error dialog) is the only one made.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(Activity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
