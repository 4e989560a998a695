package unnamed;

/** An item of the conversation list, as the screen and its filters identify it. */
public interface IdentifiableItem {
    /** The message id. */
    String getId();

    /** The id the item is matched by across reloads (e.g. the local session id of an upload). */
    String getIdentifier();

    /** The key its pending upload is retried by. */
    String getKey();

    /** The view status; 2 is watched. */
    int getStatus();

    boolean isIncoming();

    boolean isActive();
}
