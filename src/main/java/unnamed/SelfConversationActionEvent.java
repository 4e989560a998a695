/*
 * Immutable value object for a conversation action, holding the sender, the conversation and the
 * action type as strings. Each is checked non-null at construction, which lets equals and hashCode
 * call methods on them without further checks.
 */
package unnamed;

import java.util.Objects;

public final class SelfConversationActionEvent extends ConversationActionEvent {
    public final String actionType;
    public final String conversationId;
    public final String senderId;

    public String toString() {

        final StringBuilder sb = new StringBuilder("SelfConversationActionEvent{");
        sb.append("senderId=").append(this.senderId).append(", conversationId=").append(this.conversationId).append(", actionType=").append(this.actionType).append("}");
        return sb.toString();
    }

    public SelfConversationActionEvent(String senderId, String conversationId, String actionType) {


        // A null argument fails with a NullPointerException naming that field, before any later
        // field is assigned.
        Objects.requireNonNull(senderId,"Null senderId");
        this.senderId = senderId;
        Objects.requireNonNull(conversationId,"Null conversationId");

        this.conversationId = conversationId;
        Objects.requireNonNull(actionType,"Null actionType");
        this.actionType = actionType;
    }

    @Override
    public String getActionType() {
        return this.actionType;
    }
    @Override
    public String getConversationId() {
        return this.conversationId;
    }
    @Override
    public String getSenderId() {
        return this.senderId;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any ConversationActionEvent and compares its three getters, so an event of
        // another subclass with equal strings is equal too.
        if (obj instanceof ConversationActionEvent) {
            ConversationActionEvent selfConversationActionEvent = (ConversationActionEvent) obj;
            if (!(this.senderId.equals(selfConversationActionEvent.getSenderId()) && this.conversationId.equals(selfConversationActionEvent.getConversationId()) && this.actionType.equals(selfConversationActionEvent.getActionType()))) {
                return false;
            }
            return true;
        }
        return false;
    }


    public int hashCode() {
        // Folds senderId, conversationId and actionType in that order, XOR-ing each hash in and
        // multiplying by 1000003, so equal events get equal hashes.
        return ((((this.senderId.hashCode() ^ 1000003) * 1000003) ^ this.conversationId.hashCode()) * 1000003) ^ this.actionType.hashCode();
    }
}
