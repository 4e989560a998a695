/*
 * Consumer run with the stored conversation: it counts the poke against conversationId in the
 * handler's friendStore, then passes the conversation and the event's sender id to the handler's
 * notifier.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** A poke in a stored conversation: count it as unseen and notify. */
public final class PokeReceivedAction implements Consumer<RawContact> {
    public final PushEventHandler handler;
    public final String conversationId;
    public final PokeReceivedEvent event;

    public PokeReceivedAction(PushEventHandler handler, String conversationId, PokeReceivedEvent event) {
        this.handler = handler;
        this.conversationId = conversationId;
        this.event = event;
    }

    @Override
    public final void accept(RawContact conversation) {
        // Counted before notifyPoke is called.
        handler.friendStore.increment(conversationId);
        handler.notifier.notifyPoke(conversation, event.getSenderId());
    }
}
