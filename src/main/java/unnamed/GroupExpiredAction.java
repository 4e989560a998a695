/*
 * Consumer fed the expired group's conversation; each accept() sends the handler's notifier a
 * GROUP_EXPIRED event for that group.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** Tells the user the group expired (the handler removes it). */
public final class GroupExpiredAction implements Consumer<RawContact> {
    public final PushEventHandler handler;
    public final GroupExpiredEvent event;
    public final int kind;

    public GroupExpiredAction(PushEventHandler handler, GroupExpiredEvent event, int kind) {
        this.handler = handler;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void accept(RawContact conversation) {
        // The event's id comes from the push event rather than the passed conversation, and its
        // third argument is left empty.
        handler.notifier.notify(new ConversationEvent(event.conversationId(), EventTypes.GROUP_EXPIRED.unboxed(), ""), conversation);
    }
}
