/*
 * Declares the updates and lookups over stored video uploads, by row id or upload session id. An
 * implementation supplies the bodies.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

/** Room DAO of the video_uploads table (implementation: VideoUploadDao). */
public abstract class UploadDaoBase extends BaseDao {

    public abstract void deleteCompleted();

    public abstract void updateFailed(boolean isFailed, long id);

    public abstract void markCompleted(int id);

    public abstract Single<List<MediaRecord>> getIncompleteUploads();

    public abstract MediaRecord getUploadBySessionId(UUID sessionId);

    /**
     * Maybe completes empty when no upload has this id, instead of emitting null.
     */
    public abstract Maybe<MediaRecord> observeUploadById(long id);

    public abstract Maybe<MediaRecord> observeUploadBySessionId(UUID sessionId);
}
