/*
 * Immutable value type for a conversation participant: the constructor copies every field from a
 * Builder, and the Builder's build() is where required values are checked. equals() accepts any
 * ContactSummary and compares it through its accessors, so it can match other implementations with
 * the same values; hashCode() hashes the same eleven values.
 */
package unnamed;

import android.net.Uri;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Value implementation of ContactSummary, built with its Builder. name may be null.
 */
public final class ImmutableParticipant extends ContactSummary {
    public final Uri avatar;
    public final String userId;
    public final String conversationId;
    public final PhoneNumber phoneNumber;
    public final String screenName;
    public final String name;
    public final int role;
    public final int status;
    public final DateTime invitedAt;
    public final DateTime acceptedAt;
    public final int subscriptionStatus;

    /**
     * Copies the builder's fields as they stand, with no checks of its own; the checks run only in
     * build().
     */
    public ImmutableParticipant(Builder b) {
        this.avatar = b.avatar;
        this.userId = b.userId;
        this.conversationId = b.conversationId;
        this.phoneNumber = b.phoneNumber;
        this.screenName = b.screenName;
        this.name = b.name;
        this.role = b.role;
        this.status = b.status;
        this.invitedAt = b.invitedAt;
        this.acceptedAt = b.acceptedAt;
        this.subscriptionStatus = b.subscriptionStatus;
    }

    @Override public Uri avatar() { return avatar; }
    @Override public String userId() { return userId; }
    @Override public String conversationId() { return conversationId; }
    @Override public PhoneNumber phoneNumber() { return phoneNumber; }
    @Override public String screenName() { return screenName; }
    @Override public String name() { return name; }
    @Override public int role() { return role; }
    @Override public int status() { return status; }
    @Override public DateTime invitedAt() { return invitedAt; }
    @Override public DateTime acceptedAt() { return acceptedAt; }
    @Override public int subscriptionStatus() { return subscriptionStatus; }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContactSummary)) {
            return false;
        }
        ContactSummary that = (ContactSummary) o;
        // Only name is compared with Objects.equals because build() lets it stay null; every other
        // reference field is called directly, relying on build() having refused null for it.
        return avatar.equals(that.avatar()) && userId.equals(that.userId())
                && conversationId.equals(that.conversationId()) && phoneNumber.equals(that.phoneNumber())
                && screenName.equals(that.screenName()) && Objects.equals(name, that.name())
                && role == that.role() && status == that.status() && invitedAt.equals(that.invitedAt())
                && acceptedAt.equals(that.acceptedAt()) && subscriptionStatus == that.subscriptionStatus();
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven values, in the same order, that equals() compares, with the int
        // fields boxed, so equal participants get equal hashes.
        return Objects.hash(avatar, userId, conversationId, phoneNumber, screenName, name, role, status,
                invitedAt, acceptedAt, subscriptionStatus);
    }

    /** Fields are set directly; build() checks the required ones. */
    public static final class Builder {
        public Uri avatar;
        public String userId;
        public String conversationId;
        public PhoneNumber phoneNumber;
        public String screenName;
        public String name;
        public int role;
        public int status;
        public DateTime invitedAt;
        public DateTime acceptedAt;
        public int subscriptionStatus;

        /**
         * setName is the only setter, and name is the only property build() lets stay null; other
         * fields are assigned directly on the builder.
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public ImmutableParticipant build() {
            // Each missing property adds its name with a leading space, so a builder with no
            // avatar and role 0 fails with "Missing required properties: avatar role".
            String missing = "";
            if (avatar == null) missing += " avatar";
            if (userId == null) missing += " userId";
            if (conversationId == null) missing += " conversationId";
            if (phoneNumber == null) missing += " phoneNumber";
            if (screenName == null) missing += " screenName";
            // For the int properties 0 counts as unset, so role, status and subscriptionStatus
            // must be non-zero to build.
            if (role == 0) missing += " role";
            if (status == 0) missing += " status";
            if (invitedAt == null) missing += " invitedAt";
            if (acceptedAt == null) missing += " acceptedAt";
            if (subscriptionStatus == 0) missing += " subscriptionStatus";
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ImmutableParticipant(this);
        }
    }
}
