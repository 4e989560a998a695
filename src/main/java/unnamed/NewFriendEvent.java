/*
 * Immutable value for a new-friend push, holding the shared conversation's id and the sender's id.
 * The constructor rejects a null for either with a NullPointerException naming the field, so a
 * push lacking one fails as soon as it is read.
 */
package unnamed;

import java.util.Objects;

/** Push event: a new friend, with the conversation made for the two of you. */
public final class NewFriendEvent {
    public final String conversationId;
    public final String senderId;

    public NewFriendEvent(String conversationId, String senderId) {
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
        return "NewFriendEvent{" + "conversationId=" + conversationId + ", " + "senderId=" + senderId + "}";
    }
}
