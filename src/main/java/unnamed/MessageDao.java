package unnamed;

import java.util.List;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import org.joda.time.DateTime;

/** Room DAO of the pokes table and the UnviewedPoke view (implementation: PokeDao). */
public abstract class MessageDao extends BaseDao {

    public abstract Maybe<ConnectionConfig> getById(String id);

    public abstract Observable<List<ConnectionHolder>> getUnviewedPokes();

    /** Time of the newest poke of the conversation, null if it has none. */
    public abstract DateTime getLatestTimestamp(String conversationId);

    public abstract Maybe<DateTime> getLatestTimestampRx(String conversationId);

    public abstract Observable<Integer> countUnviewedInConversation(String conversationId);

    public abstract Observable<List<ConnectionHolder>> getUnviewedPokesInConversation(String conversationId);

    /** The newest poke of the conversation, null if it has none. */
    public abstract ConnectionConfig getLatest(String conversationId);

    /** The pokes whose id starts with the prefix. */
    public abstract List<ConnectionConfig> getByIdPrefix(String prefix);

    public abstract void delete(String id);

    public abstract void deleteByConversation(String conversationId);

    /** The unviewed pokes, as the in-app notifications count them. */
    public Observable<List<ConnectionHolder>> observeAll() {
        return getUnviewedPokes();
    }
}
