/*
 * Carries the three ids of a video-received push event, each required to be non-null, with
 * record-style accessors and a toString for logging.
 */
package unnamed;

import java.util.Objects;

/** Push event: a video arrived in a conversation. */
public final class VideoReceivedEvent {
    public final String conversationId;
    public final String senderId;
    public final String videoId;

    public VideoReceivedEvent(String conversationId, String senderId, String videoId) {
        // A null id fails here with a NullPointerException whose message names the field, so the
        // accessors never return null.
        this.conversationId = Objects.requireNonNull(conversationId, "Null conversationId");
        this.senderId = Objects.requireNonNull(senderId, "Null senderId");
        this.videoId = Objects.requireNonNull(videoId, "Null videoId");
    }

    public String conversationId() {
        return conversationId;
    }

    public String senderId() {
        return senderId;
    }

    public String videoId() {
        return videoId;
    }

    @Override
    public String toString() {
        return "VideoReceivedEvent{" + "conversationId=" + conversationId + ", " + "senderId=" + senderId + ", " + "videoId=" + videoId + "}";
    }
}
