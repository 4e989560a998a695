package unnamed;

import org.joda.time.DateTime;

/** A poke of a conversation as the screens see it (AutoValue style; PokeItem is the implementation). */
public abstract class AbstractPokeItem {

    public abstract DateTime timestamp();

    public abstract String conversationId();

    public abstract int count();

    public abstract Author direction();

    public abstract String authorId();

    public abstract static class Builder {
        public abstract AbstractPokeItem build();
    }
}
