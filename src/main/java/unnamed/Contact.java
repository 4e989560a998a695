package unnamed;

import android.net.Uri;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/**
 * A phone-book contact as the contact pickers show it (AutoValue style; AutoValueContact is the
 * implementation). photoUri may be null.
 */
public abstract class Contact {

    public abstract Uri photoUri();

    public abstract boolean selected();

    public abstract boolean highlighted();

    public abstract String name();

    public abstract PhoneNumber phone();

    public final String getName() {
        return name();
    }

    public final String getDisplayName() {
        return name();
    }

    public final PhoneNumber getPhone() {
        return phone();
    }

    public final PhoneNumber getPhoneNumber() {
        return phone();
    }

    public final Uri getAvatar() {
        return photoUri();
    }

    public final Uri getThumbnail() {
        return photoUri();
    }

    public final boolean isSelected() {
        return selected();
    }

    public final boolean isHighlighted() {
        return highlighted();
    }

    /** The contact's number in international format, the key contacts are matched by. */
    public final String getIdentifier() {
        return AccountHelper.formatInternational(phone());
    }

    /** A contact whose number is not a valid phone number cannot be picked. */
    public final boolean isInvalid() {
        return !PhoneNumberUtil.getInstance().isValidNumber(phone());
    }
}
