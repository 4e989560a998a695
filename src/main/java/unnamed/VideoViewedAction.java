/*
 * When called, stores a pending status entry for the event's video and friend, marked IN_PROGRESS
 * with code 5 and an empty third argument, then returns the event itself so a chain built on this
 * Callable emits it.
 */
package unnamed;

import java.util.concurrent.Callable;

/** A friend viewed the user's video: stored as the video's viewed status. */
public final class VideoViewedAction implements Callable<Object> {
    public final PushEventHandler handler;
    public final VideoViewedEvent event;
    public final int kind;

    public VideoViewedAction(PushEventHandler handler, VideoViewedEvent event, int kind) {
        this.handler = handler;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        handler.videoStore.savePendingEvent(VideoEntity2.create(event.getVideoId(), event.getFriendId(), "", TaskState.IN_PROGRESS, 5));
        return event;
    }
}
