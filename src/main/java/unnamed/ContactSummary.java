package unnamed;

import android.net.Uri;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import org.joda.time.DateTime;

/**
 * A member of a conversation (AutoValue style). role, status (invite status) and
 * subscriptionStatus are enums unboxed to ints: 1..n, 0 meaning unset. name, the name shown for the
 * member, may be null; screenName is then shown.
 */
public abstract class ContactSummary {

    public abstract Uri avatar();

    public abstract String userId();

    public abstract String conversationId();

    public abstract PhoneNumber phoneNumber();

    public abstract String screenName();

    public abstract String name();

    public abstract int role();

    public abstract int status();

    public abstract DateTime invitedAt();

    public abstract DateTime acceptedAt();

    public abstract int subscriptionStatus();

    public final String getId() {
        return userId();
    }

    public final String getUserId() {
        return userId();
    }

    public final String getName() {
        String name = name();
        return name != null && !name.isEmpty() ? name : screenName();
    }

    public final int getKind() {
        return role();
    }

    public final int getType() {
        return role();
    }

    /** The invite status. */
    public final int getState() {
        return status();
    }

    /** The subscription status. */
    public final int getStatus() {
        return subscriptionStatus();
    }

    public final PhoneNumber getNumber() {
        return phoneNumber();
    }

    public final Uri getAvatarUri() {
        return avatar();
    }

    public final Uri getAvatarUrl() {
        return avatar();
    }

    public final String getInitials() {
        return d();
    }

    /** The initial shown in place of a missing avatar. */
    public final String d() {
        String name = getName();
        return name == null || name.isEmpty() ? "" : name.substring(0, 1);
    }
}
