/*
 * Drops the stored conversation through the handler's conversation store, then cancels the
 * notifications the handler's notifier holds under that conversation id, so none stays for a
 * conversation no longer stored.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Action;

/** Removes a conversation the user removed on another device, with its notifications. */
public final class ConversationRemoveAction implements Action {
    public final PushEventHandler handler;
    public final String conversationId;
    public final int kind;

    public ConversationRemoveAction(PushEventHandler handler, String conversationId, int kind) {
        this.handler = handler;
        this.conversationId = conversationId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        handler.conversationStore.remove(conversationId);
        handler.notifier.cancel(conversationId);
    }
}
