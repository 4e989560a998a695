package unnamed;

import com.telvomex.garage.touch.remote.json.ParticipantJson;

import java.util.Objects;

public final class ParticipantUpdateTask implements UpdateCallback {
    public final ParticipantSyncer syncer;
    public final ParticipantJson participant;
    public final String conversationId;
    public final String tenantId;
    public final String tag;
    public final SubscriptionStatus subscriptionStatus;

    public ParticipantUpdateTask(ParticipantSyncer syncer, ParticipantJson participant, String conversationId, String tenantId, String tag, SubscriptionStatus subscriptionStatus) {
        this.syncer = syncer;
        this.participant = participant;
        this.conversationId = conversationId;
        this.tenantId = tenantId;
        this.tag = tag;
        this.subscriptionStatus = subscriptionStatus;
    }

    @Override
    public void onUpdate(Object obj) {
        ParticipantSyncer syncer = this.syncer;
        ParticipantJson participant = this.participant;
        String conversationId = this.conversationId;
        String tenantId = this.tenantId;
        String tag = this.tag;
        SubscriptionStatus subscriptionStatus = this.subscriptionStatus;
        // The update value must be a MemberRecord; anything else throws ClassCastException.
        MemberRecord task = (MemberRecord) obj;
        Objects.requireNonNull(syncer);
        // A DELETED participant also triggers insertTask, and the status comparison below still
        // runs.
        if (participant.status.equals("DELETED")) {
            syncer.dao.insertTask(new PhoneNumber(), task.id);
        }
        // At most one change is written per update, checked in this order: status, tenant, tag,
        // subscription. A later difference waits for a later update.
        if (task.status != InviteStatus.fromName(participant.status)) {
            ParticipantDao dao = syncer.dao;
            String userId = participant.userId;
            InviteStatus status = InviteStatus.fromName(participant.status);
            MemberRecord updated = dao.getTag(conversationId, userId);
            updated.status = status;
            updated.tenantId = tenantId;
            dao.update(updated);
        } else if (task.tenantId == null || !task.tenantId.equals(tenantId)) {
            syncer.dao.updateTaskMeta(tenantId, task.id, conversationId);
        } else if (task.tag == null || !task.tag.equals(tag)) {
            syncer.dao.updateTag(task.id, tag);
        } else if (task.subscriptionStatus != subscriptionStatus) {
            syncer.dao.insertJob(subscriptionStatus, task.id);
        }
    }
}
