package unnamed;

import org.joda.time.DateTime;

/** One row of poke_views: when the pokes of a conversation were last looked at. */
public final class PokeView {
    public String conversationId;
    public DateTime timestamp;

    public PokeView(String conversationId, DateTime timestamp) {
        this.conversationId = conversationId;
        this.timestamp = timestamp;
    }
}
