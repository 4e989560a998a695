package unnamed;

import com.telvomex.garage.touch.remote.json.ConversationResultJson;
import com.telvomex.garage.touch.remote.json.DeletedFriendIdsJson;
import com.telvomex.garage.touch.remote.json.RemoteConversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ConversationSyncFunction implements Mapper, BiMapper {
    public final ConversationRepository repository;

    /**
     * Returns the remote conversations unchanged. As a side effect, local conversations of type 2
     * that the server no longer lists get a task on the background executor.
     */
    @Override
    public final Object mergeConversations(final Object o, final Object o2) {
        ConversationRepository repository = this.repository;
        ConversationResultJson json = (ConversationResultJson) o;
        List list = (List) o2;
        Objects.requireNonNull(repository);
        ArrayList missing = new ArrayList<>();
        Iterable remoteConversations = json.getRemoteConversations();
        Iterator iterator = remoteConversations.iterator();
        // Indexed by conversationId so each local id is looked up without scanning the remote
        // list.
        IndexedMap.Builder builder = new IndexedMap.Builder<>();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            PlayServicesUtils.checkElement(next, iterator);
            builder.put(((RemoteConversation) next).conversationId, next);
        }
        IndexedMapImpl byId = builder.build();
        // Local conversations that the server no longer returns
        for (RawContact c : (List<RawContact>) list) {
            String s = c.id();
            if (!byId.map.containsKey(s)) {
                missing.add(c);
            }
        }
        // Only type 2 conversations are acted on; the other missing ones are left alone.
        for (RawContact c : (ArrayList<RawContact>) missing) {
            if (c.type() == 2) {
                String s = c.id();
                repository.executors.background.execute(new RepositoryTask(repository, s, 2));
            }
        }
        return remoteConversations;
    }

    public ConversationSyncFunction(ConversationRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(final Object o) {
        ConversationRepository repository = this.repository;
        List list = (List) o;
        Objects.requireNonNull(repository);
        // An empty id list completes at once without an API request.
        return list.isEmpty() ? EmptyCompletion.INSTANCE : repository.api.removeContacts(new DeletedFriendIdsJson(list));
    }
}
