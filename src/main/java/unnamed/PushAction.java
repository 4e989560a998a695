package unnamed;

/** What a push was about when its conversation had to be fetched first (fetchConversation). */
public enum PushAction {
    NEW_FRIEND,
    NEW_GROUP,
    POKE,
    VIDEO
}
