package unnamed;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import io.reactivex.rxjava3.core.Maybe;

/** Room DAO of the participant table (implementation: ParticipantDaoImpl). */
public abstract class ParticipantDao {

    /** Deletes the members of a conversation. */
    public abstract void deleteTag(String conversationId);

    /** The member, or null. */
    public abstract ParticipantEntity getTag(String conversationId, String userId);

    /** Sets the user's screen name in every conversation. */
    public abstract void updateTag(String userId, String screenName);

    /** Sets the user's phone number in every conversation. */
    public abstract void insertTask(PhoneNumber phone, String userId);

    /** Sets the member's name from the phone's contacts. */
    public abstract void updateTaskMeta(String phoneName, String userId, String conversationId);

    /** Sets the user's subscription status in every conversation. */
    public abstract void insertJob(SubscriptionStatus status, String userId);

    public abstract long insertAndReturnId(ParticipantEntity entity);

    public abstract void update(ParticipantEntity entity);

    /** Inserts the member, or updates the stored one. The implementation runs it in one transaction. */
    public void insertIfAbsent(ParticipantEntity entity) {
        if (insertAndReturnId(entity) == -1L) {
            update(entity);
        }
    }

    public abstract Maybe<ParticipantEntity> queryTags(String conversationId, String userId);
}
