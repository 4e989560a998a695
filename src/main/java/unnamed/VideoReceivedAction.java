package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** The video's conversation could not be read locally: fetch it, then sync and notify. */
public final class VideoReceivedAction implements Consumer<Throwable> {
    public final PushEventHandler handler;
    public final String conversationId;
    public final VideoReceivedEvent event;

    public VideoReceivedAction(PushEventHandler handler, String conversationId, VideoReceivedEvent event) {
        this.handler = handler;
        this.conversationId = conversationId;
        this.event = event;
    }

    @Override
    public final void accept(Throwable error) {
        handler.fetchConversation(conversationId, PushAction.VIDEO, event.videoId());
    }
}
