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

    /** Inserts the conversation row; -1 when a row with its id is stored (that row stays). */
    public abstract long insertConversation(SubscriptionInfo conversation);

    public abstract void updateConversation(SubscriptionInfo conversation);

    /** Stores the meta row in place of the conversation's stored one. */
    public abstract void insertStatus(ConversationStatusEntity status);

    public abstract void updateName(String name, String conversationId);

    public abstract void updateMute(boolean mute, String conversationId);

    public abstract void deleteConversationRow(String conversationId);

    public abstract void deleteStatus(String conversationId);

    public abstract void deleteMembers(String conversationId);

    public abstract long insertMember(ParticipantEntity member);

    /** The id of the conversation holding the video; empty if it is not stored. */
    public abstract Maybe<String> findIdForVideo(String videoId);

    /** The id of the conversation of this type that the user is a member of; empty if none. */
    public abstract Maybe<String> findIdForMember(String userId, ConversationType type);

    /**
     * Stores the conversation row (inserted, or updated when stored) and its meta; when members is
     * not null, they replace the stored members. The implementation runs it in one transaction.
     */
    public void saveConversation(SubscriptionInfo conversation, ConversationStatusEntity status,
            List<ParticipantEntity> members) {
        if (insertConversation(conversation) == -1L) {
            updateConversation(conversation);
        }
        insertStatus(status);
        if (members != null) {
            deleteMembers(conversation.id);
            for (ParticipantEntity member : members) {
                insertMember(member);
            }
        }
    }

    /** Deletes the conversation with its members and meta. The implementation runs it in one transaction. */
    public void deleteConversation(String conversationId) {
        deleteMembers(conversationId);
        deleteStatus(conversationId);
        deleteConversationRow(conversationId);
    }
}
