package unnamed;

import java.util.Objects;

/** Push event: the backend could not transcode an uploaded video. */
public final class VideoTranscodingFailedEvent {
    public final String videoId;

    public VideoTranscodingFailedEvent(String videoId) {
        this.videoId = Objects.requireNonNull(videoId, "Null videoId");
    }

    public String videoId() {
        return videoId;
    }

    @Override
    public String toString() {
        return "VideoTranscodingFailedEvent{" + "videoId=" + videoId + "}";
    }
}
