package unnamed;

/** Invite state of a conversation member, stored by name in participant.invite_status. */
public enum InviteStatus {
    PENDING,
    INVITED,
    ACCEPTED,
    REJECTED,
    LEFT;

    /** The constant of a name in any case; null for null or an unknown name. */
    public static InviteStatus fromName(String name) {
        if (name != null) {
            for (InviteStatus status : values()) {
                if (status.name().equalsIgnoreCase(name)) {
                    return status;
                }
            }
        }
        return null;
    }

    public static InviteStatus fromValue(String value) {
        return fromName(value);
    }
}
