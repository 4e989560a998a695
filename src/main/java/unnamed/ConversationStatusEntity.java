package unnamed;

/**
 * One row of conversation_status: local meta of a conversation. contentState is the unboxed
 * content state (1 to 3, see ContentStates).
 */
public final class ConversationStatusEntity {
    public String conversationId;
    public boolean mute;
    public int unwatched;
    public int contentState;

    public ConversationStatusEntity(String conversationId, int contentState) {
        this.conversationId = conversationId;
        this.contentState = contentState;
    }
}
