package unnamed;

import java.util.List;

/**
 * View of the blocked contacts screen (BlockedContactActivity).
 */
public interface BlockedContactView {
    void showBlockedContacts(List<FriendItem> items);
}
