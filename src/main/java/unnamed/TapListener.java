package unnamed;

/**
 * Taps on the conversation list's items, handed to the adapter. The conversation screen handles
 * item taps through the list view itself (ConversationRecyclerView), so its listener adds nothing.
 */
public interface TapListener {
}
