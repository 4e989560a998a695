/*
 * Immutable event pairing a video id with a friend id, both required non-null. Equality and
 * hashing use both fields, and equality accepts any BaseVideoViewedEvent whose getters match.
 */
package unnamed;

import java.util.Objects;

public final class VideoViewedEvent extends BaseVideoViewedEvent {
  public final String videoId;
  public final String friendId;

  @Override
  public final String toString() {
    StringBuilder d = new StringBuilder("VideoViewedEvent{videoId=");
    d.append(this.videoId);
    d.append(", friendId=");
    return d.append(this.friendId).append("}").toString();
  }

    public VideoViewedEvent(String str, String str2) {
        // A null argument throws NullPointerException with the message naming the field.
        Objects.requireNonNull(str, "Null videoId");
        this.videoId = str;
        Objects.requireNonNull(str2, "Null friendId");
        this.friendId = str2;
    }

    @Override
    public final String getFriendId() {
        return this.friendId;
    }

    @Override
    public final String getVideoId() {
        return this.videoId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            return true;
        }
        // Compares with any BaseVideoViewedEvent through its getters, not only this class; a
        // different subclass with equal ids is equal here.
        if (obj instanceof BaseVideoViewedEvent) {
            BaseVideoViewedEvent event = (BaseVideoViewedEvent) obj;
            if (this.videoId.equals(event.getVideoId())) {
                equals = this.friendId.equals(event.getFriendId());
                if (equals) {
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes ((videoId hash ^ 1000003) * 1000003) ^ friendId hash, with int overflow
        // wrapping; equal objects hash alike because both methods use the same two fields.
        return (this.friendId.hashCode() ^ ((this.videoId.hashCode() ^ 1000003) * 1000003));
    }
}
