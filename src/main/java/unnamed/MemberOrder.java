package unnamed;

import java.util.Comparator;

/**
 * Order of a group's members in MemberStore: the admin first, then by the time they joined
 * (accepted), earliest first; members who have not joined go last, by invitation time.
 */
public final class MemberOrder implements Comparator<ContactSummary> {
    public static final MemberOrder INSTANCE = new MemberOrder();
    /** ContactSummary.role of the group's admin. */
    public static final int ROLE_ADMIN = 1;

    @Override
    public final int compare(ContactSummary a, ContactSummary b) {
        boolean adminA = a.role() == ROLE_ADMIN;
        boolean adminB = b.role() == ROLE_ADMIN;
        if (adminA != adminB) {
            return adminA ? -1 : 1;
        }
        if (a.acceptedAt() != null && b.acceptedAt() != null) {
            return a.acceptedAt().compareTo(b.acceptedAt());
        }
        if (a.acceptedAt() != null || b.acceptedAt() != null) {
            return a.acceptedAt() != null ? -1 : 1;
        }
        return a.invitedAt().compareTo(b.invitedAt());
    }
}
