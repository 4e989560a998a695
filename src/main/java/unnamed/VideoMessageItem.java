/*
 * Holds one video message as a list item with a fixed layout, value-style equality and a stable id
 * taken from the message id. The constructor rejects a null messageId, conversationMessageId,
 * messageUri or timestamp, and hashCode hashes those four without null checks, while the other
 * object fields count as 0 when null. equals and hashCode cover the same fourteen fields in the
 * same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import com.telvomex.garage.nian.R;

import java.util.UUID;

import org.joda.time.DateTime;

public final class VideoMessageItem implements PreviewModel {
    /**
     * Every field is public and mutable, and all but isLoaded feed equals and hashCode, so
     * changing one while the item sits in a hash-based collection leaves it filed under its old
     * hash.
     */
    public PageState location;
    public boolean isDeletable;
    public boolean isReceived;
    public UUID videoSessionId;
    public Uri thumbUri;
    public String conversationMessageId;
    public String author;
    public String messageId;
    public Uri messageUri;
    public DateTime timestamp;
    public int status;
    public int viewedCount;
    /**
     * watched is printed through ConversionUtils.typeName and hashed through EnumUtil.hash, except
     * that 0 hashes to 0.
     */
    public int watched;
    /**
     * isLoaded stays false after construction and takes no part in equals, hashCode or toString.
     */
    public boolean isLoaded;
    public boolean isDeleted;

    @Override
    public final int getLayoutId(TypeFactory typeFactory) {
        Intrinsics.checkNotNullParameter(typeFactory, "typeFactory");
        // Every item uses the same layout whatever factory is passed, though the factory must not
        // be null.
        return R.layout.item_player_new;
    }

    @Override
    public final int getStableId() {
        // Items with equal message ids share a stable id even when other fields differ; messageId
        // "abc" gives 96354.
        return this.messageId.hashCode();
    }

    public final String toString() {
        StringBuilder builder = EnumUtil.startBuilder("VideoMessageItem(messageId=").append(this.messageId).append(", conversationMessageId=");
        String conversationMessageId = this.conversationMessageId;
        Uri messageUri = this.messageUri;
        UUID videoSessionId = this.videoSessionId;
        PageState location = this.location;
        String author = this.author;
        int status = this.status;
        int viewedCount = this.viewedCount;
        boolean isDeletable = this.isDeletable;
        boolean isReceived = this.isReceived;
        boolean isDeleted = this.isDeleted;
        int watched = this.watched;
        DateTime timestamp = this.timestamp;
        Uri thumbUri = this.thumbUri;
        // Only watched is converted before printing; every other field uses its own string form,
        // so null fields print as null.
        return builder + conversationMessageId + ", messageUri=" + messageUri + ", videoSessionId=" + videoSessionId + ", location=" + location + ", author=" + author + ", status=" + status + ", viewedCount=" + viewedCount + ", isDeletable=" + isDeletable + ", isReceived=" + isReceived + ", isDeleted=" + isDeleted + ", watched=" + ConversionUtils.typeName(watched) + ", timestamp=" + timestamp + ", thumbUri=" + thumbUri + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoMessageItem)) {
            return false;
        }
        VideoMessageItem videoMessageItem = (VideoMessageItem) obj;
        // Object fields go through areEqual, which treats two nulls as equal, and primitive fields
        // are compared with ==.
        return Intrinsics.areEqual(this.messageId, videoMessageItem.messageId) && Intrinsics.areEqual(this.conversationMessageId, videoMessageItem.conversationMessageId) && Intrinsics.areEqual(this.messageUri, videoMessageItem.messageUri) && Intrinsics.areEqual(this.videoSessionId, videoMessageItem.videoSessionId) && Intrinsics.areEqual(this.location, videoMessageItem.location) && Intrinsics.areEqual(this.author, videoMessageItem.author) && this.status == videoMessageItem.status && this.viewedCount == videoMessageItem.viewedCount && this.isDeletable == videoMessageItem.isDeletable && this.isReceived == videoMessageItem.isReceived && this.isDeleted == videoMessageItem.isDeleted && this.watched == videoMessageItem.watched && Intrinsics.areEqual(this.timestamp, videoMessageItem.timestamp) && Intrinsics.areEqual(this.thumbUri, videoMessageItem.thumbUri);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.messageId.hashCode();
        // Each step multiplies the running hash by 31 before it adds the next field: messageId's
        // hash times 31 goes to combine with conversationMessageId, then messageUri's hash is
        // added and the sum multiplied by 31.
        int combine = (HashCodeHelper.combine(this.conversationMessageId, hashCode * 31, 31) + this.messageUri.hashCode()) * 31;
        UUID uuid = this.videoSessionId;
        int hashCode2 = uuid == null ? 0 : uuid.hashCode();
        PageState locationValue = this.location;
        int locationHash = locationValue == null ? 0 : locationValue.hashCode();
        String author = this.author;
        int authorHash = author == null ? 0 : author.hashCode();
        int i = ((((((combine + hashCode2) * 31) + locationHash) * 31) + authorHash) * 31) + this.status;
        // Booleans count as 1 or 0 in the hash.
        int i2 = ((((this.isDeletable ? 1 : 0) + (((i * 31) + this.viewedCount) * 31)) * 31) + (this.isReceived ? 1 : 0)) * 31;
        int i3 = this.isDeleted ? 1 : 0;
        int i4 = this.watched;
        int hashCode3 = i4 == 0 ? 0 : EnumUtil.hash(i4);
        int hashCode4 = this.timestamp.hashCode();
        Uri uri = this.thumbUri;
        return (((((((i2 + i3) * 31) + hashCode3) * 31) + hashCode4) * 31) + (uri != null ? uri.hashCode() : 0));
    }

    /**
     * videoSessionId, location, author and thumbUri may be null; the constructor checks the other
     * four object arguments.
     */
    public VideoMessageItem(String messageId, String conversationMessageId, Uri messageUri, UUID videoSessionId, PageState location, String author, int status, int viewedCount, boolean isDeletable, boolean isReceived, boolean isDeleted, int watched, DateTime timestamp, Uri thumbUri) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(conversationMessageId, "conversationMessageId");
        Intrinsics.checkNotNullParameter(messageUri, "messageUri");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        this.messageId = messageId;
        this.conversationMessageId = conversationMessageId;
        this.messageUri = messageUri;
        this.videoSessionId = videoSessionId;
        this.location = location;
        this.author = author;
        this.status = status;
        this.viewedCount = viewedCount;
        this.isDeletable = isDeletable;
        this.isReceived = isReceived;
        this.isDeleted = isDeleted;
        this.watched = watched;
        this.timestamp = timestamp;
        this.thumbUri = thumbUri;
    }

    @Override
    public final String getMessageId() {
        return this.messageId;
    }

    @Override
    public final boolean isDeleted() {
        return this.isDeleted;
    }

    @Override
    public final boolean isDeletable() {
        return this.isDeletable;
    }

    @Override
    public final boolean isReceived() {
        return this.isReceived;
    }

    @Override
    public final UUID getVideoSessionId() {
        return this.videoSessionId;
    }

    @Override
    public final PageState getLocation() {
        return this.location;
    }

    @Override
    public final int getWatched() {
        return this.watched;
    }

    @Override
    public final DateTime getTimestamp() {
        return this.timestamp;
    }
}
