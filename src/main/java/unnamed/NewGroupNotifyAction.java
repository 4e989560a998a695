/*
 * Error path paired with NewGroupAction. The Throwable is ignored, and the handler fetches the
 * conversation tagged PushAction.NEW_GROUP. The fetch uses the conversationId passed to this
 * constructor rather than the event's own, plus the event's sender id.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** The new group could not be read locally: fetch it, then notify. */
public final class NewGroupNotifyAction implements Consumer<Throwable> {
    public final PushEventHandler handler;
    public final String conversationId;
    public final NewGroupEvent event;

    public NewGroupNotifyAction(PushEventHandler handler, String conversationId, NewGroupEvent event) {
        this.handler = handler;
        this.conversationId = conversationId;
        this.event = event;
    }

    @Override
    public final void accept(Throwable error) {
        handler.fetchConversation(conversationId, PushAction.NEW_GROUP, event.senderId());
    }
}
