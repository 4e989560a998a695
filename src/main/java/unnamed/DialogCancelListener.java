package unnamed;

import android.content.DialogInterface;

/** Cancelling the long-click menu counts as closing it without a choice. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogListener listener;

    public DialogCancelListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        listener.onPositiveClick();
    }
}
