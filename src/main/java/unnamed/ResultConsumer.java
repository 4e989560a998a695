package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Passes a result to owner by kind. Kind 0 marks an upload record failed; any other kind stores a
 * list of video statuses. A mismatch throws ClassCastException.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final int kind;
    public final VideoRepository2 owner;

    public ResultConsumer(VideoRepository2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0:
                VideoRepository2 repository = this.owner;
                MediaRecord record = (MediaRecord) result;
                repository.uploadDao.updateFailed(true, record.index);
                return;
            default:
                VideoRepository2 repository2 = this.owner;
                List list = (List) result;
                repository2.statusDao.upsertAll((List<VideoStatusEntity>) list);
                return;
        }
    }
}
