package unnamed;

import com.google.common.base.Predicate;

/** A sent video's status telling that this user removed it. */
public enum SentRemovalCheck implements Predicate<VideoEntity2> {
    INSTANCE;

    @Override
    public boolean apply(VideoEntity2 status) {
        return status.getDirection() == Author.DIRECTION_SENT && status.getStatusType() == UploadStatus.DELETED.ordinal() + 1;
    }
}
