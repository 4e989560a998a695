package unnamed;

/**
 * Status of a conversation, stored by name in conversation.status: its lifecycle (ACTIVE,
 * ARCHIVED, EXPIRED) or its block state (BLOCKED, and TOBEBLOCKED / TOBEUNBLOCKED while the
 * change waits for the server).
 */
public enum ConversationStatus {
    ACTIVE,
    ARCHIVED,
    EXPIRED,
    BLOCKED,
    TOBEBLOCKED,
    TOBEUNBLOCKED;

    /** The constant of a stored name in any case; null for null or an unknown name. */
    public static ConversationStatus fromValue(String value) {
        if (value != null) {
            for (ConversationStatus status : values()) {
                if (status.name().equalsIgnoreCase(value)) {
                    return status;
                }
            }
        }
        return null;
    }
}
