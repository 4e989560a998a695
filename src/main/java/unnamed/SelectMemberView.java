package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * View of SelectMemberActivity (adding members to a group).
 */
public interface SelectMemberView {
    void setFriends(ImmutableList<Contact> contacts);

    void setSelectedFriends(ImmutableList<Contact> contacts);

    void showGotItDialog();
}
