/*
 * Describes one friend or conversation row as an abstract value with avatar, ids, name, phone,
 * counts, type and last activity time, created through a Builder. The static builder() returns a
 * FriendListItem.Builder that already holds neutral defaults. Callers set only the fields that
 * differ and then call build().
 */
package unnamed;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import android.net.Uri;

import java.util.Objects;

import org.joda.time.DateTime;

public abstract class ConversationState2 extends ListEntry
{
    /**
     * Returns a FriendListItem.Builder preset with empty name, formatted phone and conversation id,
     * null phone and conversation item, Uri.EMPTY, type 1 and zero counts.
     */
    public static Builder builder() {
        final FriendListItem.Builder friendListItemBuilder = new FriendListItem.Builder();
        friendListItemBuilder.name = "";
        friendListItemBuilder.phone = null;
        friendListItemBuilder.setAvatar(Uri.EMPTY);
        friendListItemBuilder.conversationItem = null;
        friendListItemBuilder.formattedPhone = "";
        friendListItemBuilder.conversationId = "";
        friendListItemBuilder.type = 1;
        friendListItemBuilder.videoCount = friendListItemBuilder.pokeCount = 0L;
        // The last activity time starts at the shared TimeConstants default. If that constant is
        // null, the check throws NullPointerException with the message "Null lastActivityTime".
        final DateTime lastActivityTime = TimeConstants.DEFAULT_ACTIVITY_TIME;
        Objects.requireNonNull(lastActivityTime, "Null lastActivityTime");
        friendListItemBuilder.lastActivityTime = lastActivityTime;
        return friendListItemBuilder;
    }

    public abstract Uri getAvatar();

    public abstract String getConversationId();

    public abstract RawContact getConversationItem();

    public abstract String getName();

    public abstract DateTime getLastActivityTime();

    public abstract String getFormattedPhone();

    public abstract PhoneNumber getPhone();

    public abstract long getPokeCount();

    public abstract int getType();

    public abstract long getVideoCount();

    /**
     * Only avatar, formatted phone and name have setters declared here. builder() sets the
     * remaining fields directly on FriendListItem.Builder.
     */
    public abstract static class Builder
    {
        public abstract Builder setAvatar(final Uri p0);

        public abstract ConversationState2 build();

        public abstract Builder setFormattedPhone(final String p0);

        public abstract Builder setName(final String p0);
    }
}
