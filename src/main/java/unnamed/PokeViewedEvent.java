package unnamed;

import org.joda.time.DateTime;

/** Push event: the pokes of a conversation were viewed. */
public abstract class PokeViewedEvent {
    public abstract String getConversationId();

    public abstract String getSenderId();

    public abstract DateTime getViewedAtTime();
}
