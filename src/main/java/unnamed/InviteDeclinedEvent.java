/*
 * Immutable value for a declined group invite. The constructor rejects any null id with a
 * NullPointerException that names the field. The getters hand the ids and the INVITE_DECLINED type
 * code to code that works with ConversationEventBase.
 */
package unnamed;

import java.util.Objects;

/** Conversation event: an invitee declined; messageId is the invite's video. */
public final class InviteDeclinedEvent extends ConversationEventBase {
    public final String conversationId;
    public final String senderId;
    public final String messageId;

    public InviteDeclinedEvent(String conversationId, String senderId, String messageId) {
        // The checks run at construction, so every getter below returns a non-null string.
        this.conversationId = Objects.requireNonNull(conversationId, "Null conversationId");
        this.senderId = Objects.requireNonNull(senderId, "Null senderId");
        this.messageId = Objects.requireNonNull(messageId, "Null messageId");
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public int getNotificationType() {
        return EventTypes.INVITE_DECLINED.unboxed();
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    public String messageId() {
        return messageId;
    }

    @Override
    public String toString() {
        return "InviteDeclinedEvent{conversationId=" + conversationId + ", senderId=" + senderId + ", messageId=" + messageId + "}";
    }
}
