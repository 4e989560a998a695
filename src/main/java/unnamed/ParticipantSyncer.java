package unnamed;

import com.telvomex.garage.touch.remote.json.ParticipantJson;

/** Applies members of a server conversation to the stored participant rows. */
public final class ParticipantSyncer {
    public final ParticipantDao dao;

    public ParticipantSyncer(ParticipantDao dao) {
        this.dao = dao;
    }

    /**
     * Brings the stored row of one member in line with the server (see ParticipantUpdateTask);
     * a member that is not stored is left alone.
     */
    public void sync(String conversationId, ParticipantJson participant, String phoneName, String screenName,
            SubscriptionStatus subscriptionStatus) {
        ParticipantEntity stored = dao.getTag(conversationId, participant.userId);
        if (stored != null) {
            new ParticipantUpdateTask(this, participant, conversationId, phoneName, screenName, subscriptionStatus)
                    .onUpdate(stored);
        }
    }
}
