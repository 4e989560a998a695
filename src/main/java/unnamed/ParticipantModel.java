/*
 * Holds one conversation member as final public fields and serves them through the ContactSummary
 * accessors. Instances come from Builder.build(), which rejects any unset property except the
 * nickname, or straight from the constructor. equals compares against any ContactSummary through
 * its accessors, and hashCode folds the same eleven fields in the same order, so both treat a null
 * nickname alike and stay consistent.
 */
package unnamed;

import android.net.Uri;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import org.joda.time.DateTime;

/** A conversation member (AutoValue style implementation of ContactSummary). */
public final class ParticipantModel extends ContactSummary {
    public final Uri avatar;
    public final String userId;
    public final String conversationId;
    public final PhoneNumber phoneNumber;
    public final String screenName;
    /**
     * Returned by name(); the one field build() lets stay null.
     */
    public final String nickname;
    public final int role;
    public final int status;
    public final DateTime invitedAt;
    public final DateTime acceptedAt;
    public final int subscriptionStatus;

    /**
     * Stores each argument as given; unlike build(), it checks none of them.
     */
    public ParticipantModel(Uri avatar, String userId, String conversationId, PhoneNumber phoneNumber,
            String screenName, String nickname, int role, int status, DateTime invitedAt, DateTime acceptedAt,
            int subscriptionStatus) {
        this.avatar = avatar;
        this.userId = userId;
        this.conversationId = conversationId;
        this.phoneNumber = phoneNumber;
        this.screenName = screenName;
        this.nickname = nickname;
        this.role = role;
        this.status = status;
        this.invitedAt = invitedAt;
        this.acceptedAt = acceptedAt;
        this.subscriptionStatus = subscriptionStatus;
    }

    @Override
    public Uri avatar() {
        return avatar;
    }

    @Override
    public String userId() {
        return userId;
    }

    @Override
    public String conversationId() {
        return conversationId;
    }

    @Override
    public PhoneNumber phoneNumber() {
        return phoneNumber;
    }

    @Override
    public String screenName() {
        return screenName;
    }

    /** The member's name in the phone's contacts; may be null. */
    @Override
    public String name() {
        return nickname;
    }

    @Override
    public int role() {
        return role;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public DateTime invitedAt() {
        return invitedAt;
    }

    @Override
    public DateTime acceptedAt() {
        return acceptedAt;
    }

    @Override
    public int subscriptionStatus() {
        return subscriptionStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The test is against ContactSummary, not this class, so any implementation whose eleven
        // accessors return equal values counts as equal.
        if (!(o instanceof ContactSummary)) {
            return false;
        }
        ContactSummary other = (ContactSummary) o;
        // The fields are called directly, which relies on them being non-null as build() ensures;
        // only the nickname is compared null-aware, matching the zero hash it gets below.
        return avatar.equals(other.avatar()) && userId.equals(other.userId())
                && conversationId.equals(other.conversationId()) && phoneNumber.equals(other.phoneNumber())
                && screenName.equals(other.screenName())
                && (nickname == null ? other.name() == null : nickname.equals(other.name()))
                && role == other.role() && status == other.status() && invitedAt.equals(other.invitedAt())
                && acceptedAt.equals(other.acceptedAt()) && subscriptionStatus == other.subscriptionStatus();
    }

    @Override
    public int hashCode() {
        // Starts from 1000003 and, for each field, XORs in its hash and multiplies by 1000003,
        // letting the int wrap on overflow; the fields go in the same order as in equals.
        int h = 1000003;
        h = (h ^ avatar.hashCode()) * 1000003;
        h = (h ^ userId.hashCode()) * 1000003;
        h = (h ^ conversationId.hashCode()) * 1000003;
        h = (h ^ phoneNumber.hashCode()) * 1000003;
        h = (h ^ screenName.hashCode()) * 1000003;
        // A null nickname contributes 0, so two members that equals finds alike with null
        // nicknames also hash alike.
        h = (h ^ (nickname == null ? 0 : nickname.hashCode())) * 1000003;
        h = (h ^ role) * 1000003;
        h = (h ^ status) * 1000003;
        h = (h ^ invitedAt.hashCode()) * 1000003;
        h = (h ^ acceptedAt.hashCode()) * 1000003;
        // The last field is XORed in without a final multiply.
        return h ^ subscriptionStatus;
    }

    @Override
    public String toString() {
        return "ParticipantModel{avatar=" + avatar + ", userId=" + userId + ", conversationId=" + conversationId
                + ", phoneNumber=" + phoneNumber + ", screenName=" + screenName + ", nickname=" + nickname
                + ", role=" + role + ", status=" + status + ", invitedAt=" + invitedAt + ", acceptedAt="
                + acceptedAt + ", subscriptionStatus=" + subscriptionStatus + "}";
    }

    /** Every field but the nickname is required. */
    public static final class Builder {
        /**
         * Fields are assigned directly; only the nickname has a fluent setter.
         */
        public Uri avatar;
        public String userId;
        public String conversationId;
        public PhoneNumber phoneNumber;
        public String screenName;
        public String nickname;
        public int role;
        public int status;
        public DateTime invitedAt;
        public DateTime acceptedAt;
        public int subscriptionStatus;

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ParticipantModel build() {
            // Collects the name of each unset property, each with a leading space, so the message
            // lists them in field order.
            String missing = "";
            if (avatar == null) {
                missing += " avatar";
            }
            if (userId == null) {
                missing += " userId";
            }
            if (conversationId == null) {
                missing += " conversationId";
            }
            if (phoneNumber == null) {
                missing += " phoneNumber";
            }
            if (screenName == null) {
                missing += " screenName";
            }
            // An int property counts as unset when it is 0, so role, status and subscriptionStatus
            // cannot be built with the value 0.
            if (role == 0) {
                missing += " role";
            }
            if (status == 0) {
                missing += " status";
            }
            if (invitedAt == null) {
                missing += " invitedAt";
            }
            if (acceptedAt == null) {
                missing += " acceptedAt";
            }
            if (subscriptionStatus == 0) {
                missing += " subscriptionStatus";
            }
            if (!missing.isEmpty()) {
                // For example, with avatar and status unset the message reads "Missing required
                // properties: avatar status".
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Reached only when every required property is set; the nickname goes through as it
            // is, null included.
            return new ParticipantModel(avatar, userId, conversationId, phoneNumber, screenName, nickname, role,
                    status, invitedAt, acceptedAt, subscriptionStatus);
        }
    }
}
