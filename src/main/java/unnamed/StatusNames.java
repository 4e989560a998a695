package unnamed;

/**
 * R8 outlines: the null check of an unboxed enum (0 is null), a sized concatenation, and the name
 * of an unboxed member InviteStatus (1..n).
 */
public final class StatusNames {
    private StatusNames() {
    }

    public static void checkNotNull(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static String concat(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static String concat(int capacity, String text, long value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static String name(int status) {
        return InviteStatus.values()[status - 1].name();
    }
}
