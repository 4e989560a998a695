package unnamed;

import org.joda.time.DateTime;

/** One row of the pokes table: a poke (or a burst of count pokes) in a conversation. */
public final class ConnectionConfig {
    public String id;
    public String authorId;
    public String conversationId;
    public Author direction;
    public DateTime timestamp;
    public int count;

    public ConnectionConfig(String id, String authorId, String conversationId, Author direction,
            DateTime timestamp, int count) {
        this.id = id;
        this.authorId = authorId;
        this.conversationId = conversationId;
        this.direction = direction;
        this.timestamp = timestamp;
        this.count = count;
    }
}
