/*
 * Immutable value pairing a video id with a friend id. Both are required, and equality and hashing
 * use only these two strings.
 */
package unnamed;

public final class VideoDeletedEvent extends VideoDeletion {

    public VideoDeletedEvent(String videoId, String friendId) {
        // Nulls are rejected at construction, so equals and hashCode can dereference both fields
        // without checks.
        if (videoId == null) {
            throw new NullPointerException("Null videoId");
        }
        this.videoId = videoId;
        if (friendId == null) {
            throw new NullPointerException("Null friendId");
        }
        this.friendId = friendId;
    }

    public final String videoId;

    @Override
    public String videoId() {
        return videoId;
    }

    public final String friendId;

    @Override
    public String friendId() {
        return friendId;
    }

    @Override
    public String toString() {
        return "VideoDeletedEvent{"
                + "videoId=" + videoId + ", "
                + "friendId=" + friendId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any VideoDeletion implementation compares equal when its two accessors match, not only
        // this class.
        if (o instanceof VideoDeletion) {
            VideoDeletion that = (VideoDeletion) o;
            return this.videoId.equals(that.videoId())
                    && this.friendId.equals(that.friendId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each field is folded in by multiplying by 1000003 and then XORing the field's hash, the
        // same pattern ListItem2 uses.
        h *= 1000003;
        h ^= this.videoId.hashCode();
        h *= 1000003;
        h ^= this.friendId.hashCode();
        return h;
    }
}
