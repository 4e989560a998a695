/*
 * When run, counts the poke against the conversation in the handler's friendStore, then has the
 * handler fetch that conversation, tagged PushAction.POKE with the event's sender id.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Action;

/** A poke in a conversation not stored yet: fetch it, then notify. */
public final class PokeConversationMissingAction implements Action {
    public final PushEventHandler handler;
    public final String conversationId;
    public final PokeReceivedEvent event;

    public PokeConversationMissingAction(PushEventHandler handler, String conversationId, PokeReceivedEvent event) {
        this.handler = handler;
        this.conversationId = conversationId;
        this.event = event;
    }

    @Override
    public final void run() {
        // The count comes first, before the fetch is started.
        handler.friendStore.increment(conversationId);
        handler.fetchConversation(conversationId, PushAction.POKE, event.getSenderId());
    }
}
