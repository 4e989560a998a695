package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** A group about to expire: sync it so its expiry shows. */
public final class GroupToBeExpiredAction implements Consumer<RawContact> {
    public final PushEventHandler handler;
    public final GroupToBeExpiredEvent event;

    public GroupToBeExpiredAction(PushEventHandler handler, GroupToBeExpiredEvent event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final void accept(RawContact conversation) {
        handler.presenceHandler.refresh(conversation.id());
    }
}
