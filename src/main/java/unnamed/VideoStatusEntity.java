package unnamed;

import org.joda.time.DateTime;

/**
 * One row of video_status: how far one user (authorId) has got with one video, and whether that
 * status still has to be sent to the server (state).
 */
public final class VideoStatusEntity {
    public String videoId;
    public String authorId;
    public String conversationId;
    public TaskState state;
    public Author direction;
    public DateTime createdAt;
    public DateTime updatedAt;
    public UploadStatus status;

    public VideoStatusEntity(String videoId, String authorId, String conversationId, TaskState state,
            Author direction, DateTime createdAt, DateTime updatedAt, UploadStatus status) {
        this.videoId = videoId;
        this.authorId = authorId;
        this.conversationId = conversationId;
        this.state = state;
        this.direction = direction;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.status = status;
    }
}
