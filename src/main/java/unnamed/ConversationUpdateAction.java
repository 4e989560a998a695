package unnamed;

import io.reactivex.rxjava3.functions.Action;

/** The user left or deleted the conversation on another device: it goes here too. */
public final class ConversationUpdateAction implements Action {
    public final PushEventHandler handler;
    public final String conversationId;
    public final int kind;

    public ConversationUpdateAction(PushEventHandler handler, String conversationId, int kind) {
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
