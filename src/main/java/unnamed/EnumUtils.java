package unnamed;

/**
 * R8 outlines for enums unboxed to ints (1..n, 0 meaning null; ordinal = value - 1) and for
 * StringBuilder starts.
 */
public final class EnumUtils {
    private EnumUtils() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    public static int ordinal(Enum<?> value) {
        return value.ordinal();
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static boolean equal(int a, int b) {
        return a == b;
    }

    public static boolean valuesEqual(int a, int b) {
        return a == b;
    }

    public static int valueHash(int value) {
        return ordinal(value);
    }

    /** Throws NullPointerException with message when the unboxed value is 0 (null). */
    public static void requireNonNull(int value, String message) {
        if (value == 0) {
            throw new NullPointerException(message);
        }
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder stringBuilder(String start) {
        return new StringBuilder(start);
    }
}
