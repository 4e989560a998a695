/*
 * Routes dialog button and list clicks to the controller's listener: an item click reports the
 * position, signals completion and closes the dialog; a positive click pushes the content's
 * message into the dialog helper before notifying and dismissing.
 */
package unnamed;

import android.app.Dialog;

public final class DialogActionHandler implements DialogListener {

    public final AlertController controller;

    public DialogActionHandler(AlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(int position) {
        DialogController.Listener listener = controller.listener;
        // With no listener the click is dropped entirely, so the dialog also stays open in that
        // case.
        if (listener == null) {
            return;
        }

        listener.onItemSelected(controller, position);
        controller.listener.onDone();

        //dismiss
        Dialog dialog = controller.dialogHelper.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPositiveClick() {
        // The cast requires controller.content to be a DialogContent; any other content type
        // throws ClassCastException here.
        controller.dialogHelper.setMessage(((DialogContent) controller.content).message);

        DialogController.Listener listener = controller.listener;
        if (listener != null) {
            listener.onDone();
        }

        controller.dismiss(true, false);
    }
}
