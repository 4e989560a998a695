/*
 * For a conversation already looked up, syncs the event's video into conversationId through the
 * handler's videoStore, and once that Completable completes sends the handler's notifier a
 * NewVideoEvent together with the conversation.
 */
package unnamed;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

/** Syncs the received video into its conversation, then notifies. */
public final class VideoReceivedMapper implements Function<RawContact, CompletableSource> {
    public final PushEventHandler handler;
    public final VideoReceivedEvent event;
    public final String conversationId;

    public VideoReceivedMapper(PushEventHandler handler, VideoReceivedEvent event, String conversationId) {
        this.handler = handler;
        this.event = event;
        this.conversationId = conversationId;
    }

    @Override
    public final CompletableSource apply(RawContact conversation) {
        return handler.videoStore.syncVideo(event.videoId(), conversationId)
                .doOnComplete(() -> handler.notifier.notify(new NewVideoEvent(conversationId, event.senderId(), event.videoId()), conversation));
    }
}
