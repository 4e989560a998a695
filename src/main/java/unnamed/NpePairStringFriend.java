/*
 * Error path of reading a new friend's conversation. The Throwable is ignored, and the handler
 * fetches the conversation by the stored conversationId, tagged PushAction.NEW_FRIEND and carrying
 * the event's sender id.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** The new friend's conversation could not be read locally: fetch it, then notify. */
public final class NpePairStringFriend implements Consumer<Throwable> {
    public final PushEventHandler handler;
    public final String conversationId;
    public final NewFriendEvent event;

    public NpePairStringFriend(PushEventHandler handler, String conversationId, NewFriendEvent event) {
        this.handler = handler;
        this.conversationId = conversationId;
        this.event = event;
    }

    @Override
    public final void accept(Throwable error) {
        handler.fetchConversation(conversationId, PushAction.NEW_FRIEND, event.senderId());
    }
}
