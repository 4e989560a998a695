/*
 * Immutable value for an invite that the group admin sent. The constructor rejects any null id
 * with a NullPointerException that names the field. The getters expose the ids together with the
 * INVITE_SENT type code.
 */
package unnamed;

import java.util.Objects;

/** Conversation event: the group admin invited a contact (invitedId). */
public final class InviteSentEvent extends ConversationEventBase {
    public final String conversationId;
    public final String senderId;
    public final String invitedId;

    public InviteSentEvent(String conversationId, String senderId, String invitedId) {
        // The checks run at construction, so every getter, invitedId() included, returns a
        // non-null string.
        this.conversationId = Objects.requireNonNull(conversationId, "Null conversationId");
        this.senderId = Objects.requireNonNull(senderId, "Null senderId");
        this.invitedId = Objects.requireNonNull(invitedId, "Null invitedId");
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public int getNotificationType() {
        return EventTypes.INVITE_SENT.unboxed();
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    public String invitedId() {
        return invitedId;
    }

    @Override
    public String toString() {
        return "InviteSentEvent{conversationId=" + conversationId + ", senderId=" + senderId + ", invitedId=" + invitedId + "}";
    }
}
