/*
 * Holds a long constant from PlayServicesUtils.c(0, 0) and a helper that extracts the low 32 bits
 * of a long.
 */
package unnamed;

public final class LongBits {
    public static final Placeholder INSTANCE = new Placeholder();
    public static final long EMPTY = PlayServicesUtils.c(0, 0);

    public static final int lowInt(long value) {
        // Masking keeps bits 0 to 31, and the cast reads them as signed: 0x180000000L gives
        // Integer.MIN_VALUE.
        return (int) (value & 4294967295L);
    }


    public static final class Placeholder {
    }
}
