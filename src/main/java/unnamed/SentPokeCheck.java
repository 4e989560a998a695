package unnamed;

import com.google.common.base.Predicate;

/** A sent video's status from the recipient acknowledging that it was watched. */
public enum SentPokeCheck implements Predicate<VideoEntity2> {
    INSTANCE;

    @Override
    public boolean apply(VideoEntity2 status) {
        return status.getDirection() == Author.DIRECTION_RECEIVED && status.getStatusType() == UploadStatus.WATCHED_ACK.ordinal() + 1;
    }
}
