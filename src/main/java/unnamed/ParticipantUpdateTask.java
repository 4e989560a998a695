/*
 * Reconciles a stored ParticipantEntity with a ParticipantJson record, using the conversation,
 * tenant, tag and subscription values captured at construction. onUpdate receives the stored
 * entity. It writes an entry for a deleted participant, then applies at most one change through
 * the syncer's dao.
 */
package unnamed;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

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
        // The update value must be the stored ParticipantEntity; anything else throws ClassCastException.
        ParticipantEntity task = (ParticipantEntity) obj;
        Objects.requireNonNull(syncer);
        // A DELETED status first records an entry with a new, unset PhoneNumber for this user; the
        // chain below still runs afterwards.
        if (participant.status.equals("DELETED")) {
            syncer.dao.insertTask(new PhoneNumber(), task.userId);
        }
        // The checks form a priority chain, and each call applies only the first mismatch: invite
        // status, then phoneName against tenantId, then screenName against tag, then subscription
        // status. For example, if both the invite status and the screenName differ, only the
        // invite status and phoneName are written this time.
        if (task.inviteStatus != InviteStatus.fromName(participant.status)) {
            ParticipantDao dao = syncer.dao;
            String userId = participant.userId;
            InviteStatus status = InviteStatus.fromName(participant.status);
            // The row is reloaded by conversation id and the record's userId. It then receives the
            // new invite status and tenantId as its phoneName in a single update.
            ParticipantEntity updated = dao.getTag(conversationId, userId);
            updated.inviteStatus = status;
            updated.phoneName = tenantId;
            dao.update(updated);
        } else if (task.phoneName == null || !task.phoneName.equals(tenantId)) {
            syncer.dao.updateTaskMeta(tenantId, task.userId, conversationId);
        } else if (task.screenName == null || !task.screenName.equals(tag)) {
            syncer.dao.updateTag(task.userId, tag);
        } else if (task.subscriptionStatus != subscriptionStatus) {
            syncer.dao.insertJob(subscriptionStatus, task.userId);
        }
    }
}
