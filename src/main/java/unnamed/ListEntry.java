package unnamed;

/**
 * One row of the friend list: a header or a friend/contact entry (ConversationState2).
 */
public abstract class ListEntry {
}
