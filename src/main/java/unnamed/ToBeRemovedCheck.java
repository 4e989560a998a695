package unnamed;

import com.google.common.base.Predicate;

/** A removal of the video that is not yet synced. */
public enum ToBeRemovedCheck implements Predicate<VideoEntity2> {
    INSTANCE;

    @Override
    public boolean apply(VideoEntity2 status) {
        return status.getStatusType() == UploadStatus.DELETED.ordinal() + 1 && status.getSyncState() != TaskState.COMPLETED;
    }
}
