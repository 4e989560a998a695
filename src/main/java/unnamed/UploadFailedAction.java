/*
 * Once the upload's conversation is loaded, builds an upload-failed event from it, the current
 * user and the failed video, and hands the event to the notifier.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** Tells the user that a video of theirs could not be uploaded. */
public final class UploadFailedAction implements Consumer<RawContact> {
    public final PushEventHandler handler;
    public final VideoUploadFailedEvent event;
    public final int kind;

    public UploadFailedAction(PushEventHandler handler, VideoUploadFailedEvent event, int kind) {
        this.handler = handler;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void accept(RawContact conversation) {
        // The sender is the current user, since the failed video was theirs.
        handler.notifier.notify(new UploadFailedEvent(conversation.id(), handler.currentUser.id(), event.videoId()), conversation);
    }
}
