package unnamed;

import java.util.List;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import org.joda.time.DateTime;

/** Room DAO of the conversation table with its members and meta (implementation: ConversationDaoImpl). */
public abstract class ConversationDao {

    /** The conversation with its members and meta; empty if there is no such row. */
    public abstract Maybe<ConversationState> getConversation(String conversationId);

    /** Every conversation, again after each change of the tables it is read from. */
    public abstract Observable<List<ConversationState>> getAll();

    public abstract Maybe<ParticipantEntity> findMember(String userId, String conversationId);

    /** A poke moves the conversation up: its updated_at becomes the poke's time. */
    public abstract void updateLastPokeTime(DateTime pokeTime, String conversationId);
}
