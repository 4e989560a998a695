package unnamed;

/** Push event: a poke arrived in a conversation. */
public abstract class PokeEventBase {
    public abstract String getSenderId();

    public abstract String getConversationId();

    public abstract int getCount();

    public abstract String getPokeId();
}
