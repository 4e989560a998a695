package unnamed;

import com.telvomex.garage.touch.sync.workers.MediaUploadSuccessHandlingWorker;

import io.reactivex.rxjava3.functions.Consumer;

import org.joda.time.DateTime;

/**
 * MediaUploadSuccessHandlingWorker's step on the stored conversation (kind 2): a sent video moves
 * the conversation up, so its updated_at becomes now.
 */
public final class UploadSuccessCallback implements Consumer<Object> {
    public final MediaUploadSuccessHandlingWorker worker;
    public final String conversationId;
    public final int kind;

    public UploadSuccessCallback(MediaUploadSuccessHandlingWorker worker, String conversationId, int kind) {
        this.worker = worker;
        this.conversationId = conversationId;
        this.kind = kind;
    }

    @Override
    public final void accept(Object conversation) {
        worker.conversationDao.updateLastPokeTime(DateTime.now(), conversationId);
    }
}
