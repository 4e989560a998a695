/*
 * Immutable value for a conversation that the signed-in user removed elsewhere, holding the user
 * id and conversation id.
 */
package unnamed;

import java.util.Objects;

/** Push event: the signed-in user left or removed a conversation on another device. */
public final class SelfConversationRemoveEvent {
    public final String userId;
    public final String conversationId;

    public SelfConversationRemoveEvent(String userId, String conversationId) {
        // Both fields are checked at construction, so any instance always has non-null ids and
        // toString never prints null.
        this.userId = Objects.requireNonNull(userId, "Null userId");
        this.conversationId = Objects.requireNonNull(conversationId, "Null conversationId");
    }

    public String userId() {
        return userId;
    }

    public String conversationId() {
        return conversationId;
    }

    @Override
    public String toString() {
        return "SelfConversationRemoveEvent{" + "userId=" + userId + ", " + "conversationId=" + conversationId + "}";
    }
}
