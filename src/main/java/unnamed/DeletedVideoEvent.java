package unnamed;

/** Push event: a video will be deleted. */
public abstract class DeletedVideoEvent {
    public abstract String getSenderId();

    public abstract String getVideoId();
}
