/*
 * Immutable video record holding identity, conversation, author, direction, time, media URIs,
 * optional location and upload session, and a media type stored as an int code. Equality and
 * hashing cover all twelve fields, and equals accepts any VideoRecord through its getters. from
 * builds an item from a stored VideoEntity, and toString turns the code back into a MessageKind
 * name.
 */
package unnamed;

import android.net.Uri;

import java.util.UUID;

import org.joda.time.DateTime;

public final class VideoItem extends VideoRecord {
    public final String authorId;
    public final String conversationId;
    public final String direction;
    public final Double latitude;
    public final Double longitude;
    /**
     * 0 means no type; n above 0 stands for MessageKind ordinal n - 1.
     */
    public final int mediaType;
    public final String messageId;
    public final Uri thumbUri;
    public final DateTime timestamp;
    public final UUID uploadSessionId;
    public final Uri videoUri;
    public final String videoId;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any VideoRecord can match, not only a VideoItem, since the other side is read through
        // getters.
        if (o instanceof VideoRecord) {
            VideoRecord other = (VideoRecord) o;
            // The first eight fields are compared by calling equals on this side, so they must be
            // non-null; latitude, longitude and uploadSessionId may be null and then match only
            // another null.
            if (this.videoId.equals(other.getVideoId()) && this.messageId.equals(other.getMessageId())
                    && this.conversationId.equals(other.getConversationId()) && this.authorId.equals(other.getAuthorId())
                    && this.direction.equals(other.getDirection()) && this.timestamp.equals(other.getTimestamp())
                    && this.videoUri.equals(other.getVideoUri()) && this.thumbUri.equals(other.getThumbUri())) {
                Double latitude = this.latitude;
                if (latitude == null ? other.getLatitude() == null : latitude.equals(other.getLatitude())) {
                    Double longitude = this.longitude;
                    if (longitude == null ? other.getLongitude() == null : longitude.equals(other.getLongitude())) {
                        UUID uploadSessionId = this.uploadSessionId;
                        if ((uploadSessionId == null ? other.getUploadSessionId() == null
                                : uploadSessionId.equals(other.getUploadSessionId()))
                                && this.mediaType == other.getMediaType()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each field in equals order: XOR its hash into the running value, then multiply by
        // 1000003; int overflow simply wraps.
        int hash = ((((((((this.videoId.hashCode() ^ 1000003) * 1000003 ^ this.messageId.hashCode()) * 1000003
                ^ this.conversationId.hashCode()) * 1000003 ^ this.authorId.hashCode()) * 1000003
                ^ this.direction.hashCode()) * 1000003 ^ this.timestamp.hashCode()) * 1000003
                ^ this.videoUri.hashCode()) * 1000003 ^ this.thumbUri.hashCode()) * 1000003;
        Double latitude = this.latitude;
        // A null coordinate or session contributes 0, matching equals, where two nulls are equal.
        hash = (hash ^ (latitude == null ? 0 : latitude.hashCode())) * 1000003;
        Double longitude = this.longitude;
        hash = (hash ^ (longitude == null ? 0 : longitude.hashCode())) * 1000003;
        UUID uploadSessionId = this.uploadSessionId;
        // mediaType is XORed last with no final multiply; if hash ^ session hash comes to 1 and
        // mediaType is 2, the result is 1000003 ^ 2 = 1000001.
        return (hash ^ (uploadSessionId != null ? uploadSessionId.hashCode() : 0)) * 1000003
                ^ this.mediaType;
    }

    @Override
    public final String toString() {
        // mediaType is printed by its MessageKind name instead of as the raw int.
        return new StringBuilder("VideoItem{videoId=").append(this.videoId).append(", messageId=")
                .append(this.messageId).append(", conversationId=").append(this.conversationId)
                .append(", authorId=").append(this.authorId).append(", direction=").append(this.direction)
                .append(", timestamp=").append(this.timestamp).append(", videoUri=").append(this.videoUri)
                .append(", thumbUri=").append(this.thumbUri).append(", latitude=").append(this.latitude)
                .append(", longitude=").append(this.longitude).append(", uploadSessionId=")
                .append(this.uploadSessionId).append(", mediaType=").append((this.mediaType == 0 ? "null" : MessageKind.values()[this.mediaType - 1].name()))
                .append("}").toString();
    }

    @Override
    public DateTime getTimestamp() {
        return this.timestamp;
    }

    /** The item of a stored video row; mediaType becomes its unboxed code (ordinal + 1). */
    public static VideoItem from(VideoEntity video) {
        // A null mediaType becomes 0, otherwise ordinal + 1, so ordinal 0 becomes 1 and no real
        // type collides with 0; sessionId feeds uploadSessionId.
        return new VideoItem(video.videoId, video.messageId, video.conversationId, video.authorId, video.direction,
                video.timestamp, video.videoUri, video.thumbUri, video.latitude, video.longitude, video.sessionId,
                video.mediaType == null ? 0 : video.mediaType.ordinal() + 1);
    }

    /**
     * Stores the arguments as given with no null checks; equals, hashCode and toString rely on the
     * first eight being non-null.
     */
    public VideoItem(String videoId, String messageId, String conversationId, String authorId, String direction, DateTime timestamp, Uri videoUri, Uri thumbUri, Double latitude, Double longitude, UUID uploadSessionId, int mediaType) {
        this.videoId = videoId;
        this.messageId = messageId;
        this.conversationId = conversationId;
        this.authorId = authorId;
        this.direction = direction;
        this.timestamp = timestamp;
        this.videoUri = videoUri;
        this.thumbUri = thumbUri;
        this.latitude = latitude;
        this.longitude = longitude;
        this.uploadSessionId = uploadSessionId;
        this.mediaType = mediaType;
    }

    @Override
    public String getVideoId() {
        return this.videoId;
    }

    @Override
    public String getMessageId() {
        return this.messageId;
    }

    @Override
    public String getConversationId() {
        return this.conversationId;
    }

    @Override
    public String getAuthorId() {
        return this.authorId;
    }

    @Override
    public String getDirection() {
        return this.direction;
    }

    @Override
    public Uri getVideoUri() {
        return this.videoUri;
    }

    @Override
    public Uri getThumbUri() {
        return this.thumbUri;
    }

    @Override
    public Double getLatitude() {
        return this.latitude;
    }

    @Override
    public Double getLongitude() {
        return this.longitude;
    }

    @Override
    public UUID getUploadSessionId() {
        return this.uploadSessionId;
    }

    @Override
    public int getMediaType() {
        return this.mediaType;
    }
}
