package unnamed;

/**
 * Role of a conversation member, kept as an int code (1 ADMIN, 2 MEMBER) and stored by name in
 * participant.role.
 */
public final class Role {
    public static final int ADMIN = 1;
    public static final int MEMBER = 2;

    private static final String[] NAMES = {"ADMIN", "MEMBER"};

    private Role() {
    }

    public static String toName(int role) {
        return role >= 1 && role <= NAMES.length ? NAMES[role - 1] : "null";
    }

    public static String toDatabaseValue(int role) {
        return NAMES[role - 1];
    }

    /** The code of a name (any case); 0 for an unknown name. */
    public static int fromName(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(name)) {
                return i + 1;
            }
        }
        return 0;
    }
}
