/*
 * Immutable value for a received group invite. The constructor rejects a null conversation or
 * sender id with a NullPointerException that names the field. The getters expose both ids together
 * with the INVITE_RECEIVED type code.
 */
package unnamed;

import java.util.Objects;

/** Conversation event: the user was invited to a group. */
public final class InviteReceivedEvent extends ConversationEventBase {
    public final String conversationId;
    public final String senderId;

    public InviteReceivedEvent(String conversationId, String senderId) {
        // The checks run here, so both getters return non-null ids.
        this.conversationId = Objects.requireNonNull(conversationId, "Null conversationId");
        this.senderId = Objects.requireNonNull(senderId, "Null senderId");
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public int getNotificationType() {
        return EventTypes.INVITE_RECEIVED.unboxed();
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public String toString() {
        return "InviteReceivedEvent{conversationId=" + conversationId + ", senderId=" + senderId + "}";
    }
}
