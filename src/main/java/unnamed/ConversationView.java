package unnamed;

/**
 * The conversation screen as its presenter (ChatListState) sees it; BaseConversationActivity
 * implements it.
 */
public interface ConversationView {
    void setLockedMode(boolean locked);

    void showUnwatchedBubble(int unwatched);

    void showAddFriendBubble(String firstName);

    void scrollToItem(IdentifiableItem item, int retries);

    void replaceFirstItem(IdentifiableItem item, boolean update);

    void setLockUiAsync(boolean enabled);

    void showPlaceholderFragment();
}
