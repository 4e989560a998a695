package unnamed;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import org.joda.time.DateTime;

/**
 * One row of the participant table: a member of a conversation. role is the Role code;
 * phoneName is the member's name in the phone's contacts.
 */
public final class ParticipantEntity {
    public String userId;
    public String conversationId;
    public PhoneNumber phoneNumber;
    public String screenName;
    public String phoneName;
    public int role;
    public InviteStatus inviteStatus;
    public SubscriptionStatus subscriptionStatus;
    public DateTime invitedAt;
    public DateTime acceptedAt;

    public ParticipantEntity(String userId, String conversationId, PhoneNumber phoneNumber,
            String screenName, String phoneName, int role, InviteStatus inviteStatus,
            DateTime invitedAt, DateTime acceptedAt) {
        this.userId = userId;
        this.conversationId = conversationId;
        this.phoneNumber = phoneNumber;
        this.screenName = screenName;
        this.phoneName = phoneName;
        this.role = role;
        this.inviteStatus = inviteStatus;
        this.invitedAt = invitedAt;
        this.acceptedAt = acceptedAt;
    }
}
