package unnamed;

/** Push event: a friend viewed a video. */
public abstract class BaseVideoViewedEvent {
    public abstract String getFriendId();

    public abstract String getVideoId();
}
