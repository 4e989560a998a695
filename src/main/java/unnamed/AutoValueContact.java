/*
 * Holds one contact's photo, selection and highlight flags, name and phone number as final fields
 * returned through the Contact accessors. The nested Builder collects the values, checks that name
 * and phone are set, and only then calls the constructor. equals and hashCode both cover all five
 * fields.
 */
package unnamed;

import android.net.Uri;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.Objects;

/**
 * Value implementation of Contact (a phone-book entry in the contact pickers). Equality uses all
 * fields.
 */
public final class AutoValueContact extends Contact {
    /**
     * May be null, which is why equals compares it with Objects.equals.
     */
    public final Uri photoUri;
    public final boolean selected;
    public final boolean highlighted;
    public final String name;
    public final PhoneNumber phone;

    public AutoValueContact(Uri photoUri, boolean selected, boolean highlighted, String name, PhoneNumber phone) {
        this.photoUri = photoUri;
        this.selected = selected;
        this.highlighted = highlighted;
        this.name = name;
        this.phone = phone;
    }

    @Override
    public Uri photoUri() {
        return photoUri;
    }

    @Override
    public boolean selected() {
        return selected;
    }

    @Override
    public boolean highlighted() {
        return highlighted;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public PhoneNumber phone() {
        return phone;
    }

    /**
     * Accepts any Contact and reads the other side through its accessors; name and phone are
     * compared with equals, which needs them non-null, as the builder ensures.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Contact)) {
            return false;
        }
        Contact that = (Contact) o;
        return Objects.equals(photoUri, that.photoUri()) && selected == that.selected()
                && highlighted == that.highlighted() && name.equals(that.name()) && phone.equals(that.phone());
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal contacts give equal hash
        // codes.
        return Objects.hash(photoUri, selected, highlighted, name, phone);
    }

    @Override
    public String toString() {
        return "Contact{photoUri=" + photoUri + ", selected=" + selected + ", highlighted=" + highlighted
                + ", name=" + name + ", phone=" + phone + "}";
    }

    /** Fields are set directly; name and phone are required. */
    public static final class Builder {
        public Uri photoUri;
        public boolean selected;
        public boolean highlighted;
        public String name;
        public PhoneNumber phone;

        /**
         * Lists every missing required property before throwing; e.g. with neither name nor phone
         * set, the message is "Missing required properties: name phone". photoUri may stay null
         * and both flags default to false.
         */
        public AutoValueContact build() {
            String missing = "";
            if (name == null) {
                missing += " name";
            }
            if (phone == null) {
                missing += " phone";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValueContact(photoUri, selected, highlighted, name, phone);
        }
    }
}
