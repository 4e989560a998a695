package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** A contact joined: sync the conversation with them so it shows them as a member. */
public final class FriendJoinedAction implements Consumer<RawContact> {
    public final PushEventHandler handler;
    public final FriendJoinedEvent event;
    public final int kind;

    public FriendJoinedAction(PushEventHandler handler, FriendJoinedEvent event, int kind) {
        this.handler = handler;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void accept(RawContact conversation) {
        handler.conversationStore.refresh(conversation.id()).subscribe(handler.pushErrorHandler);
    }
}
