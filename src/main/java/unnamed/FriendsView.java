package unnamed;

import java.util.List;

/**
 * View of the friend list screen (FriendActivity), driven by FriendsPresenter.
 */
public interface FriendsView {
    void showItems(List<ListEntry> items);

    void showGotItDialog(String text);
}
