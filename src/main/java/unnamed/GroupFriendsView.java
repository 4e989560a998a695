package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * View of the first create-group step (GroupFriendsActivity): the contacts and those chosen.
 */
public interface GroupFriendsView {
    void setFriends(ImmutableList<Contact> contacts);

    void setSelectedFriends(ImmutableList<Contact> contacts);

    /** Next is enabled once two friends are chosen (a group has the user and at least two friends). */
    void updateNextButton(boolean enabled);
}
