package unnamed;

public abstract class DataAccess extends AppTextRenderer {

    public abstract void insertTask(ComplexAction complexAction, String str);

    public abstract void updateTag(String id, String value);

    public abstract lv1<ParticipantEntity> queryTags(String first, String second);

    public abstract void deleteTag(String id);

    public abstract void insertJob(SubscriptionStatus subscriptionStatus, String tag);

    public abstract ParticipantEntity getTag(String namespace, String value);

    public abstract void updateTaskMeta(String id, String key, String value);
}
