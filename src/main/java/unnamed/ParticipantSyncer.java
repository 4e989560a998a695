package unnamed;

/** The participant DAO that ParticipantUpdateTask writes a member's server changes through. */
public final class ParticipantSyncer {
    public final ParticipantDao dao;

    public ParticipantSyncer(ParticipantDao dao) {
        this.dao = dao;
    }
}
