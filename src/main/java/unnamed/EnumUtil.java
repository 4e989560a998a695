package unnamed;

import java.util.Objects;

/**
 * Helpers left by R8: enums unboxed to ints (1..n, 0 meaning null) and outlined StringBuilder
 * starts. An unboxed value v has the ordinal v - 1.
 */
public final class EnumUtil {
    private EnumUtil() {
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

    /** The unboxed values 1..count of an enum with count constants. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] valuesOf(int count) {
        return values(count);
    }

    public static int toInt(int value) {
        return value;
    }

    public static boolean areEqual(int a, int b) {
        return a == b;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean b(int a, int b) {
        return a == b;
    }

    /** Hash of an unboxed enum value: its ordinal, as Enum.hashCode is not stable. */
    public static int enumHashCode(int value) {
        return ordinal(value);
    }

    public static int hash(int value) {
        return ordinal(value);
    }

    public static int hash(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashInt(int value) {
        return value == 0 ? 0 : ordinal(value);
    }

    public static int f(int value) {
        return ordinal(value);
    }

    public static int f(Enum<?> value) {
        return value.ordinal();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder d(String start) {
        return new StringBuilder(start);
    }
}
