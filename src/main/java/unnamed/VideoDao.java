package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.UUID;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/** Room DAO of the videos table and the VideoEvent view (implementation: VideoDao2). */
public abstract class VideoDao extends BaseDao {

    /** Points the rows of an upload session at the uploaded video. */
    public abstract void updateVideoUris(String videoId, UUID uploadSessionId, Uri videoUri, Uri thumbUri);

    public abstract void updateMessageId(String messageId, String videoId, String conversationId);

    public abstract void updateMessageIdBySession(String messageId, UUID uploadSessionId, String videoId);

    public abstract void deleteByConversation(String conversationId);

    public abstract void deleteByVideoId(String videoId);

    public abstract void updateMediaType(MessageKind mediaType, String videoId);

    public abstract Maybe<VideoEntity> getLatestVideo(String conversationId);

    public abstract Maybe<VideoEntity> getLatestReceivedVideo(String conversationId);

    public abstract Maybe<VideoEntity> getVideo(String videoId);

    public abstract Maybe<VideoEntity> getVideoInConversation(String videoId, String conversationId);

    public abstract Maybe<String> getVideoIdForUploadSession(UUID sessionId);

    public abstract Observable<List<VideoWithDetails>> observeReceivedVideos(String conversationId);

    public abstract Maybe<VideoWithDetails> getVideoWithDetails(String videoId, String conversationId);

    public abstract Single<List<VideoWithDetails>> getVideosWithDetails(String videoId);

    /** Videos of others in the conversation that the participant has not watched yet. */
    public abstract Observable<Integer> observeUnwatchedCount(String conversationId, String participantId);

    /** VideoEvent rows of DELETED statuses. */
    public abstract Observable observeEventsByStatus();

    public abstract Flowable<List<VideoWithDetails>> observeVideosInConversation(String conversationId);

    /** Watched-or-later statuses still to be sent. */
    public abstract Observable<List<VideoEventEntity>> observePendingEvents();

    public abstract Single<List<VideoEventEntity>> getPendingEvents();
}
