package unnamed;

import com.google.common.base.Predicate;

/** A received video's status telling that its sender removed it. */
public enum ReceivedRemovalCheck implements Predicate<VideoEntity2> {
    INSTANCE;

    @Override
    public boolean apply(VideoEntity2 status) {
        return status.getDirection() == Author.DIRECTION_RECEIVED && status.getStatusType() == UploadStatus.DELETED.ordinal() + 1;
    }
}
