/*
 * Immutable profile-update value with four required properties: the nested builder collects the
 * avatar URI, name, phone and multiple-devices flag as public fields, and build() checks that none
 * is null before calling the private constructor. Equality and hashing cover all four properties.
 * equals accepts any ProfileUpdateRequest and compares it through its accessors.
 */
package unnamed;

import android.net.Uri;

/** Value class of ProfileUpdateRequest, as AutoValue writes it. */
public final class AutoValue_ProfileUpdateRequest extends ProfileUpdateRequest {
    private final Uri avatarUri;
    private final String name;
    private final String phone;
    private final boolean multipleDevices;

    private AutoValue_ProfileUpdateRequest(Uri avatarUri, String name, String phone, boolean multipleDevices) {
        this.avatarUri = avatarUri;
        this.name = name;
        this.phone = phone;
        this.multipleDevices = multipleDevices;
    }

    @Override public Uri avatarUri() {
        return avatarUri;
    }

    @Override public String name() {
        return name;
    }

    @Override public String phone() {
        return phone;
    }

    @Override public boolean multipleDevices() {
        return multipleDevices;
    }

    @Override public String toString() {
        return "ProfileUpdateRequest{avatarUri=" + avatarUri + ", name=" + name + ", phone=" + phone
                + ", multipleDevices=" + multipleDevices + "}";
    }

    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProfileUpdateRequest)) return false;
        ProfileUpdateRequest that = (ProfileUpdateRequest) o;
        // The fields are dereferenced directly here. That is sound only because the private
        // constructor is reached only from build(), which rejects null values.
        return avatarUri.equals(that.avatarUri()) && name.equals(that.name()) && phone.equals(that.phone())
                && multipleDevices == that.multipleDevices();
    }

    @Override public int hashCode() {
        // Each step multiplies the running value by 1000003 and XORs in the next property's hash,
        // with int overflow wrapping silently. The flag contributes 1231 for true and 1237 for
        // false, the same constants Boolean.hashCode uses.
        int h = 1000003;
        h = (h * 1000003) ^ avatarUri.hashCode();
        h = (h * 1000003) ^ name.hashCode();
        h = (h * 1000003) ^ phone.hashCode();
        h = (h * 1000003) ^ (multipleDevices ? 1231 : 1237);
        return h;
    }

    /** The builder the presenter fills field by field. */
    public static final class ProfileUpdateRequestBuilder {
        public Uri avatarUri;
        public String name;
        public String phone;
        /**
         * Boxed so that a flag never set stays null and is reported as missing instead of
         * defaulting to false.
         */
        public Boolean multipleDevices;

        public ProfileUpdateRequest build() throws InvalidProfileException {
            // Collects the name of every unset property, each with a leading space, so one
            // exception lists them all; e.g. with only name and phone set the message is "Missing
            // required properties: avatarUri multipleDevices".
            String missing = "";
            if (avatarUri == null) missing += " avatarUri";
            if (name == null) missing += " name";
            if (phone == null) missing += " phone";
            if (multipleDevices == null) missing += " multipleDevices";
            if (!missing.isEmpty()) {
                throw new InvalidProfileException("Missing required properties:" + missing);
            }
            return new AutoValue_ProfileUpdateRequest(avatarUri, name, phone, multipleDevices);
        }
    }
}
