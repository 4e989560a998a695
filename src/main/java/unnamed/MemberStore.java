/*
 * Holds one shared view of a contact's members, sorted by MemberOrder, and answers lookups by
 * role, name, user id and status against that cached list. getInstance creates the single instance
 * on first use and on every later call rebinds it to the given contact and re-sorts, so all
 * holders of the instance see the latest contact. Role and name lookups branch on whether the
 * contact's type is 1.
 */
package unnamed;

import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.Objects;

public final class MemberStore {
    public static MemberStore instance;
    public ImmutableList<ContactSummary> cachedMembers;
    public RawContact dataStore;

    public enum Role {
        ADMIN,
        FIRST_JOINED,
        SECOND_JOINED
    }

    public MemberStore(RawContact rawContact) {
        MemberOrder memberOrder = MemberOrder.INSTANCE;
        this.dataStore = rawContact;
        ImmutableList<ContactSummary> sortedMembers = FluentIterable.from(rawContact.getMembers()).toSortedList(memberOrder);
        Objects.requireNonNull(sortedMembers);
        this.cachedMembers = sortedMembers;
    }

    /**
     * Locks on the class, so a rebind never interleaves with another caller's creation or rebind.
     */
    public static synchronized MemberStore getInstance(RawContact rawContact) {
        MemberStore memberStore;
        synchronized (MemberStore.class) {
            if (instance == null) {
                instance = new MemberStore(rawContact);
            } else {
                memberStore = instance;
                memberStore.dataStore = rawContact;
                ImmutableList<ContactSummary> sortedMembers = FluentIterable.from(rawContact.getMembers()).toSortedList(MemberOrder.INSTANCE);
                Objects.requireNonNull(sortedMembers);
                memberStore.cachedMembers = sortedMembers;
            }
        }
        return instance;
    }

    public final Optional<ContactSummary> findByRole(Role role) {
        Role role2 = Role.ADMIN;
        ContactSummary contactSummary = null;
        int i = 1;
        // Type 1: ADMIN is the first sorted member and any other role the second, present only
        // with at least two members.
        if (this.dataStore.getType() == 1) {
            ImmutableList<ContactSummary> collection = this.cachedMembers;
            // A null or empty list gives absent for every role.
            if (collection != null && !collection.isEmpty()) {
                if (role == role2) {
                    contactSummary = (ContactSummary) this.cachedMembers.get(0);
                } else if (this.cachedMembers.size() > 1) {
                    contactSummary = (ContactSummary) this.cachedMembers.get(1);
                }
            }
            return Optional.fromNullable(contactSummary);
        }
        // Other types: ADMIN is index 0, FIRST_JOINED index 1, SECOND_JOINED index 2, but the
        // latter two need at least three members, so with two members FIRST_JOINED yields absent.
        ImmutableList<ContactSummary> collection = this.cachedMembers;
        if (collection != null && !collection.isEmpty()) {
            if (role == role2) {
                contactSummary = (ContactSummary) this.cachedMembers.get(0);
            } else if (this.cachedMembers.size() > 2) {
                if (role != Role.FIRST_JOINED) {
                    i = 2;
                }
                contactSummary = (ContactSummary) this.cachedMembers.get(i);
            }
        }
        return Optional.fromNullable(contactSummary);
    }

    public final boolean isPrimaryActive() {
        // Throws on an empty member list, since index 0 must exist.
        return ((ContactSummary) this.cachedMembers.get(0)).getState() == 2;
    }

    public final Optional<ContactSummary> findByName(String str) {
        // Case-insensitive name match, first in sorted order; other contact types always give
        // absent.
        if (this.dataStore.getType() == 1) {
            return FluentIterable.from(this.cachedMembers).filter(member -> member.getName().equalsIgnoreCase(str)).first();
        }
        return Optional.absent();
    }

    /** The other party of a private conversation: the first member who is not this user. */
    public final Optional<ContactSummary> getContact(String currentUserId) {
        return FluentIterable.from(this.cachedMembers).filter(member -> !member.getUserId().equals(currentUserId)).first();
    }

    public final String getAdminName() {
        Optional findByRole = findByRole(Role.ADMIN);
        // Empty string when no admin is found.
        return findByRole.isPresent() ? ((ContactSummary) findByRole.get()).getName() : "";
    }

    public final boolean hasMemberWithStatus(String str) {
        // Only the first member accepted by the predicate built from str is checked; its status
        // must be 3, and later matches are not considered.
        Optional e = FluentIterable.from(this.cachedMembers).filter(new SwitchDelegate(str, 9)::test).first();
        return e.isPresent() && ((ContactSummary) e.get()).getStatus() == 3;
    }
}
