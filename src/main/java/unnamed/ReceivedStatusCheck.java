package unnamed;

import com.google.common.base.Predicate;

/** A received video's status telling that it was delivered to this user. */
public enum ReceivedStatusCheck implements Predicate<VideoEntity2> {
    INSTANCE;

    @Override
    public boolean apply(VideoEntity2 status) {
        return status.getDirection() == Author.DIRECTION_SENT && status.getStatusType() == UploadStatus.DELIVERED.ordinal() + 1;
    }
}
