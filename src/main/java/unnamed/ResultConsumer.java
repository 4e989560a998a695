package unnamed;

import java.util.List;

/**
 * Passes a result to owner by kind. Kind 0 expects a MediaRecord and any other kind a List; a
 * mismatch throws ClassCastException.
 */
public final class ResultConsumer implements q60 {
    public final int kind;
    public final VideoRepository2 owner;

    public ResultConsumer(VideoRepository2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void h(Object result) {
        switch (kind) {
            case 0:
                VideoRepository2 repository = this.owner;
                MediaRecord record = (MediaRecord) result;
                repository.mediaStore.G(true, record.index);
                return;
            default:
                VideoRepository2 repository2 = this.owner;
                List list = (List) result;
                repository2.syncQueue.m(list);
                return;
        }
    }
}
