package unnamed;

/** Push event: a video was deleted. */
public abstract class VideoDeletion {
    public abstract String videoId();

    public abstract String friendId();
}
