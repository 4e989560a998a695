/*
 * Small helpers that compare two longs and take the low 32 bits of a long.
 */
package unnamed;

public final class LongMath {
    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    public static final int lowerInt(long v) {
        return (int) (v & 4294967295L);
    }

    /**
     * Both parts come from 0L, so the result is always "0 x 0".
     */
    public static String sizeLabel() {
        return ((int) 0L) + " x " + lowerInt(0L);
    }
}
