package unnamed;

/** Kinds of conversation events that get a notification (ConversationEventBase.type()). */
public enum EventTypes {
    UPLOAD_FAILED,
    MEMBER_LEFT,
    ADDED_TO_GROUP,
    GROUP_EXPIRED,
    INVITE_SENT,
    INVITE_RECEIVED,
    INVITE_DECLINED,
    NEW_VIDEO;

    /** The unboxed value (ordinal + 1) that ConversationEventBase.getNotificationType() holds. */
    public final int unboxed() {
        return ordinal() + 1;
    }
}
