package unnamed;

import com.google.common.base.Predicate;

/** Checks over the stored status rows of a video. */
public final class StatusFunctions {
    /** The video was deleted (DELETED or its acknowledgement). */
    public static final Predicate<Object> IS_DELETED = status -> {
        UploadStatus value = ((VideoStatusEntity) status).status;
        return value == UploadStatus.DELETED || value == UploadStatus.DELETED_ACK;
    };
}
