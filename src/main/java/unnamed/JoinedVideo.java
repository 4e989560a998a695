package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A video row joined with its statuses, its author's name and avatar, and where its media is. */
public final class JoinedVideo {
    public final VideoRecord video;
    public final List<VideoEntity2> views;
    public final String authorName;
    public final String avatar;
    /** 1 local file, 2 uploading, 3 on the server (VideoItemMapper reads its ordinal). */
    public final int videoLocation;

    public JoinedVideo(VideoRecord video, List<VideoEntity2> views, String authorName, String avatar, int videoLocation) {
        this.video = video;
        this.views = views;
        this.authorName = authorName;
        this.avatar = avatar;
        this.videoLocation = videoLocation;
    }

    /** The item ConversationItemMapper makes of a stored video, as VideoItemMapper reads it. */
    public JoinedVideo(VideoWithStatusItem item) {
        this(item.videoItem, new ArrayList<VideoEntity2>(item.videoStatusItems), item.authorName, item.authorId,
                item.remoteState);
    }

    public final VideoRecord video() {
        return video;
    }

    public final List<VideoEntity2> views() {
        return views;
    }

    public final String authorName() {
        return authorName;
    }

    public final String avatar() {
        return avatar;
    }

    public final int videoLocation() {
        return videoLocation;
    }
}
