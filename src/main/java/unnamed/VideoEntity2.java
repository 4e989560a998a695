package unnamed;

import org.joda.time.DateTime;

/**
 * A status of a video for one user (AutoValue style; VideoStatusItem is the implementation).
 * statusType is the unboxed UploadStatus: ordinal + 1 (see StatusRegistry).
 */
public abstract class VideoEntity2 {

    public abstract String getVideoId();

    public abstract String getAuthorId();

    public abstract String getConversationId();

    public abstract TaskState getSyncState();

    public abstract Author getDirection();

    public abstract DateTime getCreatedAt();

    public abstract DateTime getUpdatedAt();

    public abstract int getStatusType();

    public abstract static class Builder {
        public abstract Builder setVideoId(String videoId);

        public abstract Builder setAuthorId(String authorId);

        public abstract Builder setSyncState(TaskState syncState);

        public abstract Builder setDirection(Author direction);

        public abstract Builder setCreatedAt(DateTime createdAt);

        public abstract Builder setUpdatedAt(DateTime updatedAt);

        public abstract VideoEntity2 build();
    }

    /**
     * A status the current user (authorId) gives a video now; it goes out from this device, so
     * its direction is sent.
     */
    public static VideoEntity2 create(String videoId, String authorId, String conversationId,
            TaskState state, int statusType) {
        DateTime now = DateTime.now();
        VideoStatusItem.Builder builder = new VideoStatusItem.Builder();
        builder.setVideoId(videoId).setAuthorId(authorId).setSyncState(state)
                .setDirection(Author.DIRECTION_SENT).setCreatedAt(now).setUpdatedAt(now);
        builder.conversationId = conversationId;
        builder.statusType = statusType;
        return builder.build();
    }

    /** A new status that still has to be sent to the server. */
    public static VideoEntity2 create(String videoId, String authorId, String conversationId, int statusType) {
        return create(videoId, authorId, conversationId, TaskState.PENDING, statusType);
    }

    public static VideoStatusEntity toEntity(VideoEntity2 status) {
        return new VideoStatusEntity(status.getVideoId(), status.getAuthorId(), status.getConversationId(),
                status.getSyncState(), status.getDirection(), status.getCreatedAt(), status.getUpdatedAt(),
                UploadStatus.values()[status.getStatusType() - 1]);
    }
}
