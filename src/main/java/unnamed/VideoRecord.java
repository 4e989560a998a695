/*
 * Declares twelve abstract getters that a concrete row fills in, plus a final short-named accessor
 * for each that returns its getter's value unchanged. Either set can be called; three short names
 * differ from their getters: thumbnailUri reads getThumbUri, sessionId reads getUploadSessionId
 * and type reads getMediaType.
 */
package unnamed;

import android.net.Uri;

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * A video message row (AutoValue style; VideoItem is the implementation). direction is "sent" or
 * "received"; mediaType is the unboxed MessageKind; latitude, longitude and uploadSessionId may be
 * null.
 */
public abstract class VideoRecord {
    public abstract String getVideoId();

    public abstract String getMessageId();

    public abstract String getConversationId();

    public abstract String getAuthorId();

    public abstract String getDirection();

    public abstract DateTime getTimestamp();

    public abstract Uri getVideoUri();

    public abstract Uri getThumbUri();

    /**
     * Boxed Double, so a row without a position returns null here; unboxing the result without a
     * check throws NullPointerException.
     */
    public abstract Double getLatitude();

    public abstract Double getLongitude();

    public abstract UUID getUploadSessionId();

    /**
     * A primitive int, unlike the boxed coordinates, so it always has a value.
     */
    public abstract int getMediaType();

    public final String videoId() {
        return getVideoId();
    }

    public final String messageId() {
        return getMessageId();
    }

    public final String conversationId() {
        return getConversationId();
    }

    public final String authorId() {
        return getAuthorId();
    }

    public final String direction() {
        return getDirection();
    }

    public final DateTime timestamp() {
        return getTimestamp();
    }

    public final Uri videoUri() {
        return getVideoUri();
    }

    public final Uri thumbnailUri() {
        return getThumbUri();
    }

    public final Double latitude() {
        return getLatitude();
    }

    public final Double longitude() {
        return getLongitude();
    }

    public final UUID sessionId() {
        return getUploadSessionId();
    }

    public final int type() {
        return getMediaType();
    }
}
