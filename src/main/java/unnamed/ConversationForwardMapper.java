package unnamed;

import com.telvomex.garage.touch.sync.workers.ForwardMessageWorker;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs after the backend accepted a forward: fetches the forwarded message into each target
 * conversation, all at once; completes when every fetch has.
 */
public final class ConversationForwardMapper implements CompletableSource {
    public final List<String> conversationIds;
    public final ForwardMessageWorker worker;
    public final String messageId;

    public ConversationForwardMapper(List<String> conversationIds, ForwardMessageWorker worker, String messageId) {
        this.conversationIds = conversationIds;
        this.worker = worker;
        this.messageId = messageId;
    }

    @Override
    public final void subscribe(CompletableObserver observer) {
        List<Completable> fetches = new ArrayList<>();
        for (String conversationId : conversationIds) {
            fetches.add(worker.videoRepository.fetchVideoMessage(messageId, conversationId));
        }
        Completable.merge(fetches).subscribe(observer);
    }
}
