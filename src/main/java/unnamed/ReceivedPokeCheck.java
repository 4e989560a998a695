package unnamed;

import com.google.common.base.Predicate;

/** A received video's status from this user acknowledging that it was watched. */
public enum ReceivedPokeCheck implements Predicate<VideoEntity2> {
    INSTANCE;

    @Override
    public boolean apply(VideoEntity2 status) {
        return status.getDirection() == Author.DIRECTION_SENT && status.getStatusType() == UploadStatus.WATCHED_ACK.ordinal() + 1;
    }
}
