package unnamed;

import java.util.ArrayList;

/**
 * A video row with its relations: the statuses of the video, its conversation (with members and
 * meta) and, while it uploads, its video_uploads row.
 */
public final class VideoWithDetails {
    public VideoEntity video;
    public ArrayList<VideoStatusEntity> statuses;
    public ConversationState conversation;
    public MediaRecord upload;
}
