/*
 * Immutable event that names the group a member left and who left it, reported under the
 * MEMBER_LEFT notification type.
 */
package unnamed;

import java.util.Objects;

/** Conversation event: a member (the sender) left the group. */
public final class MemberLeftEvent extends ConversationEventBase {
    public final String conversationId;
    public final String senderId;

    public MemberLeftEvent(String conversationId, String senderId) {
        // Both ids are checked here, so a null fails at construction with a NullPointerException
        // carrying this message, not later in a getter.
        this.conversationId = Objects.requireNonNull(conversationId, "Null conversationId");
        this.senderId = Objects.requireNonNull(senderId, "Null senderId");
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public int getNotificationType() {
        return EventTypes.MEMBER_LEFT.unboxed();
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public String toString() {
        return "MemberLeftEvent{conversationId=" + conversationId + ", senderId=" + senderId + "}";
    }
}
