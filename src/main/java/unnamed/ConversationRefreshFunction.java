package unnamed;

import com.telvomex.garage.touch.sync.workers.SyncSpecificConversationWorker;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * SyncSpecificConversationWorker's step for the stored conversation: syncs its videos, the
 * outgoing and incoming videos and its pokes, merged into one completion. target is the worker,
 * input the conversation id. The datatransport uploader's lambda that R8 had merged in is left
 * out (it reads the library's private members).
 */
public final class ConversationRefreshFunction implements Function<Object, CompletableSource> {

    public final Object target;

    public final Object input;

    public ConversationRefreshFunction(Object target, Object input) {
        this.target = target;
        this.input = input;
    }

    @Override
    public final CompletableSource apply(Object input) {
        final SyncSpecificConversationWorker result = (SyncSpecificConversationWorker) this.target;
        final String s = (String) this.input;
        final RawContact rawContact = (RawContact) input;
        Intrinsics.checkNotNullParameter(result, "this$0");
        Intrinsics.checkNotNullParameter(s, "$conversationId");
        // Four syncs are merged into one completion: conversation videos, outgoing, incoming and
        // this conversation's pokes.
        CompletableSource[] sources = new CompletableSource[4];
        sources[0] = result.videoRepository.syncConversationVideos(s);
        sources[1] = result.videoRepository.syncOutgoing();
        sources[2] = result.videoRepository.syncIncoming();
        PokeRepository pokeRepository = result.pokeRepository;
        String id = rawContact.id();
        Intrinsics.checkNotNullExpressionValue(id, "conversation.id()");
        sources[3] = pokeRepository.syncPokes(id);
        return Completable.mergeArray(sources);
    }
}
