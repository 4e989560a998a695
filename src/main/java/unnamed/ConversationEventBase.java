package unnamed;

/**
 * A push event about a conversation that ends in a notification: its type picks the notification
 * ConversationEventItemFactory builds. notificationType is the unboxed EventTypes value (ordinal
 * + 1).
 */
public abstract class ConversationEventBase {
    public abstract String getConversationId();

    public abstract int getNotificationType();

    public abstract String getSenderId();

    public final EventTypes type() {
        return EventTypes.values()[EnumUtil.ordinal(getNotificationType())];
    }

    public final String conversationId() {
        return getConversationId();
    }

    public final String senderId() {
        return getSenderId();
    }
}
