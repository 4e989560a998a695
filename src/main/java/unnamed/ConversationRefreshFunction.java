package unnamed;

import com.telvomex.garage.touch.sync.workers.SyncSpecificConversationWorker;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Serves two unrelated callbacks. target and input are cast to the types each entry point expects.
 */
public final class ConversationRefreshFunction implements Mapper, SafeRunner.Task {

    public final Object target;

    public final Object input;

    public ConversationRefreshFunction(Object target, Object input) {
        this.target = target;
        this.input = input;
    }

    @Override
    public final Object apply(Object input) {
        final SyncSpecificConversationWorker result = (SyncSpecificConversationWorker) this.target;
        final String s = (String) this.input;
        final RawContact rawContact = (RawContact) input;
        ParameterChecks.checkParameter(result, "this$0");
        ParameterChecks.checkParameter(s, "$conversationId");
        // Four syncs are merged into one completion: conversation videos, outgoing, incoming and
        // this conversation's pokes.
        Completion[] sources = new Completion[4];
        sources[0] = result.videoRepository.syncConversationVideos(s);
        sources[1] = result.videoRepository.syncOutgoing();
        sources[2] = result.videoRepository.syncIncoming();
        PokeRepository pokeRepository = result.pokeRepository;
        String id = rawContact.id();
        ParameterChecks.checkExpression(id, "conversation.id()");
        sources[3] = pokeRepository.syncPokes(id);
        return CompletableMerge.merge(sources);
    }

    @Override
    public final Object get() {
        var instance = (EventUploader) this.target;
        Map counts = (Map) this.input;

        Objects.requireNonNull(instance);
        // Each entry maps a key to a count of dropped events, recorded as invalid payloads. get()
        // always returns null.
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            instance.metricsStore.recordDropped(((Integer) entry.getValue()).intValue(), DroppedEventLog.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }
}
