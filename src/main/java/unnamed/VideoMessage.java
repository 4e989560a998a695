/*
 * Holds one message row for a list: ids, URIs, author, counts, flags and timestamp, kept in public
 * mutable fields that the constructor sets. The PreviewModel methods give the list the layout to
 * inflate, a stable id derived from messageId, and the flags and timestamp it reads. Equality and
 * hashCode cover all fourteen fields, so two items for the same message compare unequal once any
 * field, such as watched or viewedCount, differs. Since the fields are non-final, changing one
 * after the item sits in a hash-based collection changes its hash there.
 */
package unnamed;

import android.net.Uri;

import com.telvomex.garage.nian.R;

import java.util.Objects;
import java.util.UUID;

import org.joda.time.DateTime;

/** List item for one audio message; AudioMessageHolder shows it. */
public final class VideoMessage implements PreviewModel {
    public String messageId;
    public String conversationMessageId;
    public Uri messageUri;
    public UUID videoSessionId;
    public String author;
    public int status;
    public int viewedCount;
    public boolean isDeletable;
    public boolean isReceived;
    public boolean isDeleted;
    /** 1 not watched, 2 watched. */
    public int watched;
    public PageState location;
    public DateTime timestamp;
    /** The author's avatar. */
    public Uri avatarUri;

    public VideoMessage(String messageId, String conversationMessageId, Uri messageUri, UUID videoSessionId,
            String author, int status, int viewedCount, boolean isDeletable, boolean isReceived, boolean isDeleted,
            int watched, PageState location, DateTime timestamp, Uri avatarUri) {
        // messageId, messageUri and timestamp are required and throw NullPointerException naming
        // the field when null; equals and getStableId rely on this by calling their methods
        // directly, while every other field may be null.
        this.messageId = Objects.requireNonNull(messageId, "messageId");
        this.conversationMessageId = conversationMessageId;
        this.messageUri = Objects.requireNonNull(messageUri, "messageUri");
        this.videoSessionId = videoSessionId;
        this.author = author;
        this.status = status;
        this.viewedCount = viewedCount;
        this.isDeletable = isDeletable;
        this.isReceived = isReceived;
        this.isDeleted = isDeleted;
        this.watched = watched;
        this.location = location;
        this.timestamp = Objects.requireNonNull(timestamp, "timestamp");
        this.avatarUri = avatarUri;
    }

    /** The user's own messages are the ones not received. */
    public final boolean isOwnMessage() {
        return !isReceived;
    }

    @Override
    public final int getLayoutId(TypeFactory typeFactory) {
        // The TypeFactory is not consulted, so every instance maps to this one layout.
        return R.layout.item_audio_message;
    }

    @Override
    public final int getStableId() {
        // Derived from messageId alone, so the stable id stays the same when flags, counts or
        // watched change, whereas hashCode() does not.
        return messageId.hashCode();
    }

    @Override
    public final String getMessageId() {
        return messageId;
    }

    @Override
    public final PageState getLocation() {
        return location;
    }

    @Override
    public final boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public final boolean isDeletable() {
        return isDeletable;
    }

    @Override
    public final boolean isReceived() {
        return isReceived;
    }

    @Override
    public final int getWatched() {
        return watched;
    }

    @Override
    public final DateTime getTimestamp() {
        return timestamp;
    }

    @Override
    public final UUID getVideoSessionId() {
        return videoSessionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate
        // check.
        if (!(other instanceof VideoMessage)) {
            return false;
        }
        VideoMessage that = (VideoMessage) other;
        // The three required fields are compared with their own equals since the constructor made
        // them non-null; the rest go through Objects.equals, which counts two nulls as equal.
        return messageId.equals(that.messageId) && Objects.equals(conversationMessageId, that.conversationMessageId)
                && messageUri.equals(that.messageUri) && Objects.equals(videoSessionId, that.videoSessionId)
                && Objects.equals(author, that.author) && status == that.status && viewedCount == that.viewedCount
                && isDeletable == that.isDeletable && isReceived == that.isReceived && isDeleted == that.isDeleted
                && watched == that.watched && Objects.equals(location, that.location)
                && timestamp.equals(that.timestamp) && Objects.equals(avatarUri, that.avatarUri);
    }

    @Override
    public final int hashCode() {
        // Built from the same fields equals compares, keeping equal items at equal hashes; the
        // primitives are boxed for Objects.hash.
        return Objects.hash(messageId, conversationMessageId, messageUri, videoSessionId, author, status, viewedCount,
                isDeletable, isReceived, isDeleted, watched, location, timestamp, avatarUri);
    }

    @Override
    public final String toString() {
        return "VideoMessage(messageId=" + messageId + ", conversationMessageId=" + conversationMessageId
                + ", messageUri=" + messageUri + ", videoSessionId=" + videoSessionId + ", author=" + author
                + ", status=" + status + ", viewedCount=" + viewedCount + ", isDeletable=" + isDeletable
                + ", isReceived=" + isReceived + ", isDeleted=" + isDeleted + ", watched=" + watched
                + ", location=" + location + ", timestamp=" + timestamp + ", avatarUri=" + avatarUri + ')';
    }
}
