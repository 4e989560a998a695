package unnamed;

/** One row of the VideoEvent view: a video status of a video, with its sync state. */
public final class VideoEventEntity {
    public String videoId;
    public String conversationId;
    public TaskState syncState;
    public UploadStatus status;
}
