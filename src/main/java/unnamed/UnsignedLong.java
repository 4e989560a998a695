/*
 * Wraps a long and treats its 64 bits as an unsigned value for ordering and printing, while
 * equality and hashing use the raw bits.
 */
package unnamed;

public final class UnsignedLong implements Comparable {
    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        long other = ((UnsignedLong) obj).value;
        // Flipping the sign bit turns unsigned order into signed order.
        long left = this.value ^ Long.MIN_VALUE;
        long right = other ^ Long.MIN_VALUE;
        // For example, -1 (unsigned 2^64-1) against 1 compares MAX_VALUE with MIN_VALUE+1, so
        // compareTo returns 1.
        return left < right ? -1 : left == right ? 0 : 1;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnsignedLong) && this.value == ((UnsignedLong) obj).value;
    }

    @Override
    public final int hashCode() {
        long j = this.value;
        // Folds the high half into the low half, the same mix that Long.hashCode uses.
        return (int) ((j >>> 32) ^ j);
    }

    @Override
    public final String toString() {
        long value = this.value;
        String result;
        if (value >= 0) {
            Assertions.checkRadix(10);
            result = Long.toString(value, 10);
            ParameterChecks.checkNotNullExpressionValue(result, "toString(this, checkRadix(radix))");
        } else {
            long radix = 10;
            // Unsigned division: halve first so the dividend is non-negative, then correct the remainder.
            long quotient = (value >>> 1) / radix << 1;
            long rem = value - (quotient * radix);
            if (rem >= radix) {
                rem -= radix;
                quotient++;
            }
            Assertions.checkRadix(10);
            String first = Long.toString(quotient, 10);
            ParameterChecks.checkNotNullExpressionValue(first, "toString(this, checkRadix(radix))");
            Assertions.checkRadix(10);
            String second = Long.toString(rem, 10);
            ParameterChecks.checkNotNullExpressionValue(second, "toString(this, checkRadix(radix))");
            result = first + second;
        }
        return result;
    }
}
