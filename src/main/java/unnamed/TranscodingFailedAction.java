package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** A video the backend could not transcode fails for the user like a failed upload. */
public final class TranscodingFailedAction implements Consumer<RawContact> {
    public final PushEventHandler handler;
    public final VideoTranscodingFailedEvent event;

    public TranscodingFailedAction(PushEventHandler handler, VideoTranscodingFailedEvent event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final void accept(RawContact conversation) {
        handler.notifier.notify(new UploadFailedEvent(conversation.id(), handler.currentUser.id(), event.videoId()), conversation);
    }
}
