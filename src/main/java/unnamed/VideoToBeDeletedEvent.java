/*
 * Deletion event carrying a video id and a sender id, both required non-null. Equality accepts any
 * DeletedVideoEvent whose getters return equal ids, and the hash mixes both ids with the constant
 * 1000003.
 */
package unnamed;

import java.util.Objects;

public final class VideoToBeDeletedEvent extends DeletedVideoEvent {
    public final String videoId;
    public final String senderId;

    @Override
    public final String toString() {
        StringBuilder sb = EnumUtil.newBuilder("VideoToBeDeletedEvent{videoId=");
        sb.append(videoId);
        sb.append(", senderId=");
        return StringUtil.concat(sb, this.senderId, "}");
    }

    public VideoToBeDeletedEvent(String videoId, String senderId) {
        // A null id fails here with "Null videoId" or "Null senderId", so no event exists with a
        // missing id.
        Objects.requireNonNull(videoId, "Null videoId");
        this.videoId = videoId;
        Objects.requireNonNull(senderId, "Null senderId");
        this.senderId = senderId;
    }

    @Override
    public final String getSenderId() {
        return this.senderId;
    }

    @Override
    public final String getVideoId() {
        return this.videoId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Any DeletedVideoEvent subtype is compared through its getters. Other implementations
        // must compare the same two ids for equality to stay symmetric.
        if (obj instanceof DeletedVideoEvent) {
            DeletedVideoEvent event = (DeletedVideoEvent) obj;
            if (!this.videoId.equals(event.getVideoId()) || !this.senderId.equals(event.getSenderId())) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes videoId's hash XOR 1000003, multiplies by 1000003 with int overflow, then XORs
        // senderId's hash, so swapping the two ids generally changes the hash.
        return ((this.videoId.hashCode() ^ 1000003) * 1000003) ^ this.senderId.hashCode();
    }
}
