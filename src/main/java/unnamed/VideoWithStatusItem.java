/*
 * Holds a video item, its remote state, a list of status items, the author's id and name, and a
 * deleted flag, all read through VideoWithStatusBase's getters. equals accepts any
 * VideoWithStatusBase and compares all six values through its getters. hashCode mixes the same six
 * values, and toString names the remote state through StateNames.
 */
package unnamed;

import java.util.List;

public final class VideoWithStatusItem extends VideoWithStatusBase {

    public final int remoteState;
    public final VideoItem videoItem;

    /**
     * Values are stored as given, without null checks. equals and hashCode call methods on the
     * object fields, so a null one throws there.
     */
    public VideoWithStatusItem(int remoteState, VideoItem videoItem, List<VideoStatusItem> videoStatusItems, String authorId, String authorName, boolean isDeleted) {
        this.remoteState = remoteState;
        this.videoItem = videoItem;
        this.videoStatusItems = videoStatusItems;
        this.authorId = authorId;
        this.authorName = authorName;
        this.isDeleted = isDeleted;
    }

    public final List<VideoStatusItem> videoStatusItems;
    public final String authorId;

    public final String authorName;
    public final boolean isDeleted;

    @Override
    public final String getAuthorId() {
        return authorId;
    }

    @Override
    public final String getAuthorName() {
        return authorName;
    }

    @Override
    public final boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public final int getRemoteState() {
        return remoteState;
    }

    @Override
    public final VideoItem getVideoItem() {
        return videoItem;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof VideoWithStatusBase) {
            VideoWithStatusBase e = (VideoWithStatusBase) o;
            return EnumUtil.areEqual(remoteState, e.getRemoteState()) && videoItem.equals(e.getVideoItem()) && videoStatusItems.equals(e.getVideoStatusItems()) && authorId.equals(e.getAuthorId()) && authorName.equals(e.getAuthorName()) && isDeleted == e.isDeleted();
        } else {
            return false;
        }
    }

    @Override
    public final List<VideoStatusItem> getVideoStatusItems() {
        return videoStatusItems;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in with the multiplier 1000003, in the same order that equals
        // compares them. The flag hashes to 1231 when true and 1237 when false, the same values
        // Boolean.hashCode uses.
        return (((((EnumUtil.ordinal(remoteState) ^ 1000003) * 1000003 ^ videoItem.hashCode()) * 1000003 ^ videoStatusItems.hashCode()) * 1000003 ^ authorId.hashCode()) * 1000003 ^ authorName.hashCode()) * 1000003 ^ (isDeleted ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder builder = EnumUtil.newBuilder("VideoWithStatusItem{remoteState=");
        builder.append(StateNames.describe(remoteState));
        builder.append(", videoItem=");
        builder.append(videoItem);
        builder.append(", videoStatusItem=");
        builder.append(videoStatusItems);
        builder.append(", authorId=");
        builder.append(authorId);
        builder.append(", authorName=");
        builder.append(authorName);
        builder.append(", isDeleted=");
        builder.append(isDeleted);
        builder.append("}");
        return builder.toString();
    }
}
