package unnamed;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import io.reactivex.rxjava3.core.Maybe;

/**
 * The participant DAO's abstract methods as R8 left them in a merged base (ParticipantDao holds
 * the same methods with their meaning).
 */
public abstract class DataAccess {

    public abstract void insertTask(PhoneNumber phone, String str);

    public abstract void updateTag(String id, String value);

    public abstract Maybe<ParticipantEntity> queryTags(String first, String second);

    public abstract void deleteTag(String id);

    public abstract void insertJob(SubscriptionStatus subscriptionStatus, String tag);

    public abstract ParticipantEntity getTag(String namespace, String value);

    public abstract void updateTaskMeta(String id, String key, String value);
}
