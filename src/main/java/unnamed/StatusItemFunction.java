package unnamed;

import com.google.common.base.Function;

import java.util.List;

/**
 * Turns the stored status rows of a video into status items (kind 0, the only kind): the row's
 * fields, its status as a 1-based number.
 */
public final class StatusItemFunction implements Function<Object, VideoStatusItem> {
    public final Loader loader;
    public final List<ParticipantEntity> participants;
    public final int kind;

    public StatusItemFunction(Loader loader, List<ParticipantEntity> participants, int kind) {
        this.loader = loader;
        this.participants = participants;
        this.kind = kind;
    }

    @Override
    public VideoStatusItem apply(Object input) {
        VideoStatusEntity status = (VideoStatusEntity) input;
        return new VideoStatusItem(status.videoId, status.authorId, status.conversationId, status.state,
                status.direction, status.createdAt, status.updatedAt, status.status.ordinal() + 1);
    }
}
