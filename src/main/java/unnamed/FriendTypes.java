/*
 * Integer codes for friend-list entry types, 1 through 5, with label mapping a code back to its
 * name.
 */
package unnamed;

/**
 * Names of the friend-list entry types (FriendListItem.type).
 */
public final class FriendTypes {
    public static final int FRIEND = 1;
    public static final int CONTACT = 2;
    public static final int PENDING = 3;
    public static final int BLOCKED = 4;
    public static final int GROUP = 5;

    public static String label(int type) {
        switch (type) {
            case FRIEND: return "FRIEND";
            case CONTACT: return "CONTACT";
            case PENDING: return "PENDING";
            case BLOCKED: return "BLOCKED";
            case GROUP: return "GROUP";
            // Any other code, 0 included, yields the four-letter text "null", not a null
            // reference.
            default: return "null";
        }
    }

    /**
     * Private, so the class is never instantiated; it only holds constants and a static helper.
     */
    private FriendTypes() {
    }
}
