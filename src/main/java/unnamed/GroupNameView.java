package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * View of the create-group naming step (GroupNameActivity).
 */
public interface GroupNameView {
    /** The friends chosen in the previous step. */
    void showSelectedFriends(ImmutableList<Contact> contacts);
}
