/*
 * Consumer that receives the locally stored conversation for a new-group push. It builds an
 * ADDED_TO_GROUP ConversationEvent from the push's conversation and sender ids and passes it,
 * together with that conversation, to the handler's notifier.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** The new group is stored: tell the user they were added. */
public final class NewGroupAction implements Consumer<RawContact> {
    public final PushEventHandler handler;
    public final NewGroupEvent event;
    public final int kind;

    public NewGroupAction(PushEventHandler handler, NewGroupEvent event, int kind) {
        this.handler = handler;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void accept(RawContact conversation) {
        handler.notifier.notify(new ConversationEvent(event.conversationId(), EventTypes.ADDED_TO_GROUP.unboxed(), event.senderId()), conversation);
    }
}
