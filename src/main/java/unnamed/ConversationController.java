package unnamed;

/** Holds the store of a conversation's messages, whose fields are set by name. */
public final class ConversationController {
    public final MessageStore messages;

    /** Sets one named field of a stored message. */
    public interface MessageStore {
        void updateMessage(String conversationMessageId, String name, String value);
    }

    public ConversationController(MessageStore messages) {
        this.messages = messages;
    }
}
