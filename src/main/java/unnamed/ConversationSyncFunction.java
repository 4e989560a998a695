package unnamed;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimaps;
import com.telvomex.garage.touch.remote.json.ConversationResultJson;
import com.telvomex.garage.touch.remote.json.DeletedFriendIdsJson;
import com.telvomex.garage.touch.remote.json.RemoteConversation;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ConversationRepository's sync steps: as a BiFunction it merges the backend's conversation list
 * with the stored one, as a Function it removes the given friends on the backend.
 */
public final class ConversationSyncFunction implements BiFunction<Object, Object, Object>, Function<Object, CompletableSource> {
    public final ConversationRepository repository;

    /**
     * Returns the remote conversations unchanged. As a side effect, local conversations of type 2
     * (groups) that the server no longer lists are deleted on the background executor.
     */
    @Override
    public final Object apply(final Object o, final Object o2) {
        ConversationRepository repository = this.repository;
        ConversationResultJson json = (ConversationResultJson) o;
        List list = (List) o2;
        Objects.requireNonNull(repository);
        ArrayList missing = new ArrayList<>();
        List<RemoteConversation> remoteConversations = json.getRemoteConversations();
        // Indexed by conversationId so each local id is looked up without scanning the remote
        // list.
        ImmutableListMultimap<String, RemoteConversation> byId = Multimaps.index(remoteConversations, remote -> remote.conversationId);
        // Local conversations that the server no longer returns
        for (RawContact c : (List<RawContact>) list) {
            String s = c.id();
            if (!byId.containsKey(s)) {
                missing.add(c);
            }
        }
        // Only type 2 conversations are acted on; the other missing ones are left alone.
        for (RawContact c : (ArrayList<RawContact>) missing) {
            if (c.type() == 2) {
                String s = c.id();
                repository.executors.background.execute(() -> repository.delete(s));
            }
        }
        return remoteConversations;
    }

    public ConversationSyncFunction(ConversationRepository repository) {
        this.repository = repository;
    }

    @Override
    public final CompletableSource apply(final Object o) {
        ConversationRepository repository = this.repository;
        List list = (List) o;
        Objects.requireNonNull(repository);
        // An empty id list completes at once without an API request.
        return list.isEmpty() ? Completable.complete() : repository.api.removeContacts(new DeletedFriendIdsJson(list));
    }
}
