package unnamed;

import android.net.Uri;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/**
 * A friend shown in a contact list row (BlockedListItem is the blocked-friend one).
 */
public abstract class FriendItem {
    public abstract String getName();

    public abstract PhoneNumber getPhone();

    /** May be null; Uri.EMPTY when the friend has no photo. */
    public abstract Uri getAvatar();

    public abstract String getFriendId();

    public abstract String getConversationId();
}
