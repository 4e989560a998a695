/*
 * Describes a video row of the conversation list as abstract accessors, with ListItem2 as the
 * concrete class built through its Builder. builder() presets the flags and counters that the
 * abstract Builder has no setters for. The get* methods simply forward to the accessors.
 * toVideoEntity turns the item back into a stored video row credited to the given user.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.util.UUID;

import org.joda.time.DateTime;

/** A video of the conversation list (AutoValue style); ListItem2 is the implementation. */
public abstract class ListItem {

    /**
     * A builder with the defaults of a new own video: one viewer type, not watched, nothing
     * received, deleted, synced or animated yet, no views, the front face of the preview.
     */
    public static Builder builder() {
        // The defaults go straight into ListItem2.Builder's fields, because the abstract Builder
        // only declares setters for ids, times, URIs, author, sync state and status.
        ListItem2.Builder builder = new ListItem2.Builder();
        builder.type = 1;
        builder.watchType = 1;
        // This chained assignment gives each of these boxed flags Boolean.FALSE. The next two
        // lines do the same for the remaining flags and for the two counters.
        builder.isDeletable = builder.isReceived = builder.isDeleted = builder.hasSyncCompleted = Boolean.FALSE;
        builder.isPreviewLocationDisabled = builder.animateListItem = builder.isToBeRemoved = Boolean.FALSE;
        builder.viewedCount = builder.previewFlipFace = 0;
        return builder;
    }

    public abstract String videoId();

    public abstract String messageId();

    public abstract String conversationId();

    public abstract DateTime timestamp();

    public abstract Uri videoUri();

    public abstract Uri thumbUri();

    public abstract int type();

    public abstract int watchType();

    public abstract String author();

    public abstract PageState getLocation();

    public abstract boolean isDeletable();

    public abstract boolean isReceived();

    public abstract boolean isDeleted();

    public abstract boolean hasSyncCompleted();

    public abstract boolean isPreviewLocationDisabled();

    public abstract boolean animateListItem();

    public abstract File videoFile();

    public abstract UUID videoSessionId();

    public abstract Uri userAvatarUri();

    public abstract int videoStatus();

    public abstract int viewedCount();

    public abstract int previewFlipFace();

    public abstract boolean isToBeRemoved();

    public final String getVideoId() {
        return videoId();
    }

    public final String getMessageId() {
        return messageId();
    }

    public final Uri getVideoUri() {
        return videoUri();
    }

    public final Uri getThumbUri() {
        return thumbUri();
    }

    public final DateTime getTimestamp() {
        return timestamp();
    }

    public final UUID getVideoSessionId() {
        return videoSessionId();
    }

    public final int getViewedCount() {
        return viewedCount();
    }

    public final int getStatus() {
        return videoStatus();
    }

    public final int getItemType() {
        return type();
    }

    public final Uri getSecondaryUri() {
        return userAvatarUri();
    }

    /** The video row of this item, sent again by the current user (ownId). */
    public final VideoEntity toVideoEntity(String ownId) {
        // Status is fixed to "sent" and the kind to VIDEO, whatever the item's own videoStatus or
        // type. The author is ownId rather than author(), and the last argument is null.
        VideoEntity entity = new VideoEntity(videoId(), messageId(), conversationId(), ownId, "sent", timestamp(),
                videoUri(), thumbUri(), MessageKind.VIDEO, null);
        // The session id is set on the field after construction, because the constructor call
        // above does not take it.
        entity.sessionId = videoSessionId();
        return entity;
    }

    public abstract static class Builder {
        public abstract Builder setVideoId(String videoId);

        public abstract Builder setMessageId(String messageId);

        public abstract Builder setConversationId(String conversationId);

        public abstract Builder setTimestamp(DateTime timestamp);

        public abstract Builder setVideoUri(Uri videoUri);

        public abstract Builder setThumbUri(Uri thumbUri);

        public abstract Builder setAuthor(String author);

        public abstract Builder setHasSyncCompleted(boolean hasSyncCompleted);

        public abstract Builder setVideoStatus(int videoStatus);

        /**
         * build() returns the abstract type, so callers see only ListItem.
         */
        public abstract ListItem build();
    }
}
