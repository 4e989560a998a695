/*
 * Static helpers for small integer codes: a parity test, a check that accepts only 1 and 2, and
 * name lookups.
 */
package unnamed;

public final class ConversionUtils
{
    public static boolean isEven(final int i) {
        // Tests the lowest bit, so negatives work too: -3 & 1 is 1, giving false.
        return (i & 0x1) == 0x0;
    }

    public static int fromCode(final int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        // Any code other than 1 or 2 throws a NullPointerException.
        throw null;
    }

    public static String backoffName(final int i) {
        if (i == 1) {
            return "EXPONENTIAL";
        }
        if (i == 2) {
            return "LINEAR";
        }
        // Unknown codes yield the text "null", not a null reference.
        return "null";
    }

    public static String typeName(final int i) {
        if (i == 1) {
            return "NONE";
        }
        if (i == 2) {
            return "ME";
        }
        if (i == 3) {
            return "OTHER";
        }
        return "null";
    }
}
