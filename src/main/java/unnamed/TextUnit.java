/*
 * Wraps a packed long describing a text unit type, and compares and hashes by that raw value.
 */
package unnamed;

public final class TextUnit {
    public final long packedValue;

    public final boolean equals(Object obj) {
        return (obj instanceof TextUnit) && this.packedValue == ((TextUnit) obj).packedValue;
    }

    public TextUnit(long j) {
        this.packedValue = j;
    }


    public static boolean isSameUnitType(long l, long l2) {
        return l == l2;
    }

    public int hashCode() {
        long j = this.packedValue;
        return (int) (j ^ (j >>> 32));
    }

    public String toString() {
        long j = this.packedValue;
        if (isSameUnitType(j, 0L)) {
            return "Unspecified";
        }
        // Only 0, 4294967296 (1L << 32) and 8589934592 (2L << 32) get names, so any other packed
        // value prints as Invalid, including one with low bits set.
        return isSameUnitType(j, 4294967296L) ? "Sp" : isSameUnitType(j, 8589934592L) ? "Em" : "Invalid";
    }
}
