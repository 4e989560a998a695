/*
 * When the dialog is dismissed, marks the conversation list's layout manager as dismissed and then
 * calls setPlaying(true, false) on the item holder captured at construction.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConversationDismissListener implements DialogInterface.OnDismissListener {
    public final BaseConversationActivity conversationFragment;
    public final ConversationItemHolder host;

    public ConversationDismissListener(BaseConversationActivity conversationFragment, ConversationItemHolder host) {
        this.conversationFragment = conversationFragment;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BaseConversationActivity fragment = this.conversationFragment;
        ConversationItemHolder snackbar = this.host;
        // Both references are fixed at construction, so a null one fails here with a
        // NullPointerException.
        fragment.recyclerView.getConversationLayoutManager().dismissed = true;
        snackbar.setPlaying(true, false);
    }
}
