package unnamed;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * Runs once a conversation missing locally has been fetched: the push that needed it is shown now
 * (a new friend, as when stored, is not notified).
 * extra is the sender for friends, groups and pokes, the video id for videos.
 */
public final class ConversationRefreshAction implements Action {
    public final PushEventHandler handler;
    public final String conversationId;
    public final PushAction action;
    public final String extra;

    public ConversationRefreshAction(PushEventHandler handler, String conversationId, PushAction action, String extra) {
        this.handler = handler;
        this.conversationId = conversationId;
        this.action = action;
        this.extra = extra;
    }

    @Override
    public final void run() {
        handler.conversationStore.get(conversationId).subscribe(conversation -> {
            switch (action) {
                case POKE:
                    handler.notifier.notifyPoke(conversation, extra);
                    break;
                case VIDEO:
                    handler.videoStore.syncVideo(extra, conversationId).subscribe(handler.pushErrorHandler);
                    handler.notifier.notify(new NewVideoEvent(conversationId, "", extra), conversation);
                    break;
                case NEW_FRIEND:
                    // As for a new friend whose conversation is stored: the fetch stores it, nothing is notified.
                    break;
                default:
                    handler.notifier.notify(new ConversationEvent(conversationId, EventTypes.ADDED_TO_GROUP.unboxed(), extra), conversation);
                    break;
            }
        }, Functions.emptyConsumer());
    }
}
