/*
 * An immutable blocked contact that implements FriendItem's five accessors over final fields.
 * equals accepts any FriendItem and compares through its accessors, so it can match another
 * FriendItem type holding the same values. hashCode mixes the same five fields.
 */
package unnamed;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import android.net.Uri;

public final class BlockedListItem extends FriendItem {

    public final String name;
    public final PhoneNumber phone;
    public final Uri avatar;
    public final String friendId;
    public final String conversationId;

    public BlockedListItem(String name, PhoneNumber phone, Uri avatar, String friendId, String conversationId) {
        this.name = name;
        this.phone = phone;
        this.avatar = avatar;
        this.friendId = friendId;
        this.conversationId = conversationId;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final PhoneNumber getPhone() {
        return phone;
    }

    @Override
    public final Uri getAvatar() {
        return avatar;
    }

    @Override
    public final String getFriendId() {
        return friendId;
    }

    @Override
    public final String getConversationId() {
        return conversationId;
    }

    @Override
    public final String toString() {
        return "BlockedListItem{"
                + "name=" + name + ", "
                + "phone=" + phone + ", "
                + "avatar=" + avatar + ", "
                + "friendId=" + friendId + ", "
                + "conversationId=" + conversationId
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FriendItem) {
            FriendItem that = (FriendItem) o;
            // name, phone, friendId and conversationId are dereferenced, so they must be non-null.
            // Only avatar may be null, and two null avatars count as equal.
            return (this.name.equals(that.getName()))
                    && (this.phone.equals(that.getPhone()))
                    && (this.avatar == null ? that.getAvatar() == null : this.avatar.equals(that.getAvatar()))
                    && (this.friendId.equals(that.getFriendId()))
                    && (this.conversationId.equals(that.getConversationId()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is folded in by multiplying by 1000003 and then XOR-ing, with int
        // overflow wrapping. A null avatar contributes 0, so equal BlockedListItems hash equally.
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= phone.hashCode();
        h *= 1000003;
        h ^= (avatar == null) ? 0 : avatar.hashCode();
        h *= 1000003;
        h ^= friendId.hashCode();
        h *= 1000003;
        h ^= conversationId.hashCode();
        return h;
    }

}
