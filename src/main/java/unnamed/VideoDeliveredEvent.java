/*
 * Immutable value of a delivery push: the video id and the sender id, both checked for null on
 * construction.
 */
package unnamed;

import java.util.Objects;

/** Push event: a sent video was delivered to a friend. */
public final class VideoDeliveredEvent {
    public final String videoId;
    public final String senderId;

    public VideoDeliveredEvent(String videoId, String senderId) {
        this.videoId = Objects.requireNonNull(videoId, "Null videoId");
        this.senderId = Objects.requireNonNull(senderId, "Null senderId");
    }

    public String videoId() {
        return videoId;
    }

    public String senderId() {
        return senderId;
    }

    @Override
    public String toString() {
        // Both fields appear in the text, so logs show which video and sender the event concerns.
        return "VideoDeliveredEvent{" + "videoId=" + videoId + ", " + "senderId=" + senderId + "}";
    }
}
