/*
 * Immutable conversation event for a newly posted video. It answers the ConversationEventBase
 * accessors, so generic event code can read its conversation, sender and fixed type. The videoId
 * is extra data, read only through its own accessor.
 */
package unnamed;

import java.util.Objects;

/** Conversation event: a new video in the conversation. */
public final class NewVideoEvent extends ConversationEventBase {
    public final String conversationId;
    public final String senderId;
    public final String videoId;

    /**
     * All three ids are required; a null throws NullPointerException naming the field before any
     * field is set.
     */
    public NewVideoEvent(String conversationId, String senderId, String videoId) {
        this.conversationId = Objects.requireNonNull(conversationId, "Null conversationId");
        this.senderId = Objects.requireNonNull(senderId, "Null senderId");
        this.videoId = Objects.requireNonNull(videoId, "Null videoId");
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public int getNotificationType() {
        // The type is always NEW_VIDEO, returned as the int that unboxed() gives, because the base
        // accessor is int-typed.
        return EventTypes.NEW_VIDEO.unboxed();
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    public String videoId() {
        return videoId;
    }

    @Override
    public String toString() {
        return "NewVideoEvent{conversationId=" + conversationId + ", senderId=" + senderId + ", videoId=" + videoId + "}";
    }
}
