package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * View of the first create-group step (GroupFriendsActivity): the contacts and those chosen.
 */
public interface GroupFriendsView {
    void setFriends(ImmutableList<Contact> contacts);

    void setSelectedFriends(ImmutableList<Contact> contacts);

    /** Next is enabled once at least one friend is chosen. */
    void updateNextButton(boolean enabled);
}
