package unnamed;

import android.content.DialogInterface;

/**
 * When the dialog is dismissed, marks the conversation layout manager as dismissed and sets the
 * host active again.
 */
public final class ConversationDismissListener implements DialogInterface.OnDismissListener {
    public final BaseConversationActivity conversationFragment;
    public final AlertDialog2 host;

    public ConversationDismissListener(BaseConversationActivity conversationFragment, AlertDialog2 host) {
        this.conversationFragment = conversationFragment;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BaseConversationActivity fragment = this.conversationFragment;
        AlertDialog2 snackbar = this.host;
        fragment.recyclerView.getConversationLayoutManager().dismissed = true;
        snackbar.setPlaying(true, false);
    }
}
