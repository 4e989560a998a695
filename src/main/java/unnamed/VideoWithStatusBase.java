package unnamed;

import java.util.List;

/**
 * A video of a conversation with its statuses and author, as the conversation screen shows it
 * (AutoValue style; VideoWithStatusItem is the implementation). remoteState is the upload state
 * of the video (see StateNames).
 */
public abstract class VideoWithStatusBase {

    public abstract int getRemoteState();

    public abstract VideoItem getVideoItem();

    public abstract List<VideoStatusItem> getVideoStatusItems();

    public abstract String getAuthorId();

    public abstract String getAuthorName();

    public abstract boolean isDeleted();
}
