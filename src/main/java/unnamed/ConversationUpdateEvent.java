/*
 * Immutable value of a conversation-update push event. All three fields are checked at
 * construction, so the accessors never return null.
 */
package unnamed;

import java.util.Objects;

/** Push event: a conversation changed (renamed, members, settings); action names what changed. */
public final class ConversationUpdateEvent {
    public final String conversationId;
    public final String senderId;
    public final String action;

    public ConversationUpdateEvent(String conversationId, String senderId, String action) {
        // Each field fails fast with NullPointerException naming the missing field, so a partial
        // event cannot exist.
        this.conversationId = Objects.requireNonNull(conversationId, "Null conversationId");
        this.senderId = Objects.requireNonNull(senderId, "Null senderId");
        this.action = Objects.requireNonNull(action, "Null action");
    }

    public String conversationId() {
        return conversationId;
    }

    public String senderId() {
        return senderId;
    }

    public String action() {
        return action;
    }

    @Override
    public String toString() {
        // Prints all three fields, for logging.
        return "ConversationUpdateEvent{" + "conversationId=" + conversationId + ", " + "senderId=" + senderId + ", " + "action=" + action + "}";
    }
}
