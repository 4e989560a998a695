/*
 * Immutable value object for a conversation notification, holding a conversation id, a non-zero
 * notification type code and a sender id. equals compares these three values with any
 * ConversationEventBase through its getters. hashCode mixes them with the multiplier 1000003, so
 * equal events hash alike. toString shows the type through NotificationTypes.describe.
 */
package unnamed;

import java.util.Objects;

public final class ConversationEvent extends ConversationEventBase {
    public final String conversationId;
    public final int notificationType;
    public final String senderId;

    @Override
    public final String getConversationId() {
        return conversationId;
    }

    @Override
    public final int getNotificationType() {
        return notificationType;
    }

    @Override
    public final String getSenderId() {
        return senderId;
    }

    @Override
    public final String toString() {
        return "ConversationEvent{conversationId="
                + this.conversationId + ", notificationType="
                + NotificationTypes.describe(this.notificationType)
                + ", senderId=" + this.senderId + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConversationEventBase) {
            ConversationEventBase other = (ConversationEventBase) obj;
            // The other object is read only through its getters, so any ConversationEventBase with
            // the same three values compares equal.
            if (!this.conversationId.equals(other.getConversationId()) || this.notificationType != other.getNotificationType() || !this.senderId
                    .equals(other.getSenderId())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fold step: XOR the running value with the next field's hash, then multiply by 1000003;
        // the type code is hashed with EnumUtil.hashInt.
        return (((this.conversationId.hashCode() ^ 1000003) * 1000003
                ^ EnumUtil.hashInt(this.notificationType)) * 1000003)
                ^ this.senderId.hashCode();
    }

    public ConversationEvent(String conversationId, int notificationType, String senderId) {
        this.conversationId = conversationId;
        // A type code of 0 counts as missing and is rejected with the same exception as a null
        // field.
        if (notificationType == 0) {
            throw new NullPointerException("Null notificationType");
        }
        this.notificationType = notificationType;
        Objects.requireNonNull(senderId, "Null senderId");
        this.senderId = senderId;
    }
}
