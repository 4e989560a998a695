/*
 * Holds an int zero and a long from Constraints.b(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE),
 * both set once when the class loads.
 */
package unnamed;

public final class RangeConstants {
    public static final int ZERO_INT;
    public static final long DEFAULT_RANGE;

    static {
        ZERO_INT = 0;
        DEFAULT_RANGE = Constraints.b(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
    }
}
