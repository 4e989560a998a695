package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a stored video with its relations to the item the conversation screen shows: the video,
 * its statuses, its author's name and its upload state.
 */
public final class VideoDetailsMapper {
    public final Context context;
    public final ConversationStore conversationStore;

    public VideoDetailsMapper(Context context, ConversationStore conversationStore) {
        this.context = context;
        this.conversationStore = conversationStore;
    }

    public VideoWithStatusItem map(VideoWithDetails details) {
        VideoEntity video = details.video;
        List<VideoStatusItem> statuses = new ArrayList<>();
        boolean deleted = false;
        for (VideoStatusEntity status : details.statuses) {
            statuses.add(new VideoStatusItem(status.videoId, status.authorId, status.conversationId, status.state,
                    status.direction, status.createdAt, status.updatedAt,
                    status.status == null ? 0 : status.status.ordinal() + 1));
            deleted |= status.status == UploadStatus.DELETED || status.status == UploadStatus.DELETED_ACK;
        }
        // Upload state (see StateNames): 3 without an upload row or once it completed, 2 when it
        // failed, 1 while it runs.
        int remoteState = 3;
        if (details.upload != null && !details.upload.flagged) {
            remoteState = details.upload.uploaded ? 2 : 1;
        }
        return new VideoWithStatusItem(remoteState, VideoItem.from(video), statuses, video.authorId,
                authorName(details), deleted);
    }

    /**
     * The video as VideoItemMapper reads it: its statuses, its author's name, the author's id for
     * the avatar, and the upload state as where its media is.
     */
    public JoinedVideo join(VideoWithDetails details) {
        VideoWithStatusItem item = map(details);
        return new JoinedVideo(item.videoItem, new ArrayList<VideoEntity2>(item.videoStatusItems), item.authorName,
                item.authorId, item.remoteState);
    }

    /** The current user's own name, else the member's screen name, contacts name or "". */
    private String authorName(VideoWithDetails details) {
        String authorId = details.video.authorId;
        if (authorId.equals(conversationStore.id())) {
            String own = conversationStore.name();
            return own != null ? own : "";
        }
        if (details.conversation != null && details.conversation.participants != null) {
            for (ParticipantEntity member : details.conversation.participants) {
                if (authorId.equals(member.userId)) {
                    if (member.screenName != null && !member.screenName.isEmpty()) {
                        return member.screenName;
                    }
                    return member.phoneName != null ? member.phoneName : "";
                }
            }
        }
        return "";
    }
}
