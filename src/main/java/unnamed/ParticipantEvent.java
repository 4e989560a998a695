package unnamed;

import org.joda.time.DateTime;

/** A conversation list entry telling that a member joined or left. */
public final class ParticipantEvent {
    public final boolean joined;
    public final String uuid;
    public final DateTime timestamp;

    public ParticipantEvent(boolean joined, String uuid, DateTime timestamp) {
        this.joined = joined;
        this.uuid = uuid;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        return "ParticipantEvent(joined=" + joined + ", uuid=" + uuid + ", timestamp=" + timestamp + ')';
    }
}
