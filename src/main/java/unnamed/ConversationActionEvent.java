package unnamed;

/** Push event: an action the signed-in user took on a conversation on another device. */
public abstract class ConversationActionEvent {
    public abstract String getActionType();

    public abstract String getConversationId();

    public abstract String getSenderId();
}
