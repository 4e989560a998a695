package unnamed;

import android.net.Uri;

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * One row of the videos table: a video message of a conversation. id is the local row id (0 until
 * stored); videoId the server media id, or the upload session id while the upload runs.
 */
public final class VideoEntity {
    public long id;
    public String videoId;
    public String messageId;
    public String conversationId;
    public String authorId;
    /** "sent" or "received" (Author.value). */
    public String direction;
    public DateTime timestamp;
    public Uri videoUri;
    public Uri thumbUri;
    public Double latitude;
    public Double longitude;
    public UUID sessionId;
    public MessageKind mediaType;
    /** When the server removes the message; null for a message that stays. */
    public DateTime toBeDeleted;

    public VideoEntity() {
        this.mediaType = MessageKind.VIDEO;
    }

    public VideoEntity(String videoId, String messageId, String conversationId, String authorId,
            String direction, DateTime timestamp, Uri videoUri, Uri thumbUri, MessageKind mediaType,
            DateTime toBeDeleted) {
        this.videoId = videoId;
        this.messageId = messageId;
        this.conversationId = conversationId;
        this.authorId = authorId;
        this.direction = direction;
        this.timestamp = timestamp;
        this.videoUri = videoUri;
        this.thumbUri = thumbUri;
        this.mediaType = mediaType;
        this.toBeDeleted = toBeDeleted;
    }
}
