package unnamed;

import java.util.Objects;

/** Push event: the backend could not take an uploaded video. */
public final class VideoUploadFailedEvent {
    public final String videoId;

    public VideoUploadFailedEvent(String videoId) {
        this.videoId = Objects.requireNonNull(videoId, "Null videoId");
    }

    public String videoId() {
        return videoId;
    }

    @Override
    public String toString() {
        return "VideoUploadFailedEvent{" + "videoId=" + videoId + "}";
    }
}
