package unnamed;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** Room DAO of the video_status table (implementation: VideoStatusDaoImpl). */
public abstract class BaseEntityDao extends BaseDao {

    /** Deletes the video's status rows whose state is the given one. */
    public abstract void setState(String videoId, TaskState state);

    public abstract void deleteByVideo(String videoId);

    /** The video's DELETED status rows of the conversation. */
    public abstract Single findByVideoAndConversation(String videoId, String conversationId);

    /** Marks the video's rows with a status up to the given one COMPLETED. */
    public abstract void completeVideo(String videoId, UploadStatus status);

    public abstract Completable observeInsert(Object entity);

    /** Inserts or replaces each row; the row ids in input order. */
    public abstract List<Long> upsertAll(List<VideoStatusEntity> statuses);
}
