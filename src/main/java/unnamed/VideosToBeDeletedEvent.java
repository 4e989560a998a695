/*
 * Holds the video ids of a delete push event.
 */
package unnamed;

import java.util.Objects;

/** Push event: several videos will be deleted. */
public final class VideosToBeDeletedEvent {
    public final java.util.List<String> videoIds;

    public VideosToBeDeletedEvent(java.util.List<String> videoIds) {
        // The list is stored and later returned as passed in, null included, so the event and its
        // callers share one list.
        this.videoIds = videoIds;
    }

    public java.util.List<String> videoIds() {
        return videoIds;
    }

    @Override
    public String toString() {
        return "VideosToBeDeletedEvent{" + "videoIds=" + videoIds + "}";
    }
}
