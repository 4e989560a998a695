/*
 * Immutable value for a new-group push, holding the group's conversation id and the sender's id.
 * The constructor rejects a null for either with a NullPointerException whose message names the
 * missing field.
 */
package unnamed;

import java.util.Objects;

/** Push event: the user was added to a new group. */
public final class NewGroupEvent {
    public final String conversationId;
    public final String senderId;

    public NewGroupEvent(String conversationId, String senderId) {
        this.conversationId = Objects.requireNonNull(conversationId, "Null conversationId");
        this.senderId = Objects.requireNonNull(senderId, "Null senderId");
    }

    public String conversationId() {
        return conversationId;
    }

    public String senderId() {
        return senderId;
    }

    @Override
    public String toString() {
        return "NewGroupEvent{" + "conversationId=" + conversationId + ", " + "senderId=" + senderId + "}";
    }
}
