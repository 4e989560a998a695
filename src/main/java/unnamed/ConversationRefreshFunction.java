package unnamed;

import com.telvomex.garage.touch.sync.workers.SyncSpecificConversationWorker;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * SyncSpecificConversationWorker's step for the stored conversation: syncs its videos, the
 * outgoing and incoming videos and its pokes, merged into one completion.
 */
public final class ConversationRefreshFunction implements Function<RawContact, CompletableSource> {

    public final SyncSpecificConversationWorker worker;

    public final String conversationId;

    public ConversationRefreshFunction(SyncSpecificConversationWorker worker, String conversationId) {
        this.worker = worker;
        this.conversationId = conversationId;
    }

    @Override
    public final CompletableSource apply(RawContact conversation) {
        Intrinsics.checkNotNullParameter(worker, "this$0");
        Intrinsics.checkNotNullParameter(conversationId, "$conversationId");
        // Four syncs are merged into one completion: conversation videos, outgoing, incoming and
        // this conversation's pokes.
        CompletableSource[] sources = new CompletableSource[4];
        sources[0] = worker.videoRepository.syncConversationVideos(conversationId);
        sources[1] = worker.videoRepository.syncOutgoing();
        sources[2] = worker.videoRepository.syncIncoming();
        String id = conversation.id();
        Intrinsics.checkNotNullExpressionValue(id, "conversation.id()");
        sources[3] = worker.pokeRepository.syncPokes(id);
        return Completable.mergeArray(sources);
    }
}
