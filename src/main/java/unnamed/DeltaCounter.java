/*
 * Holds a mutable int count, with value equality and a hash code that compare only that count.
 */
package unnamed;

public final class DeltaCounter {
    public int count = 0;

    public DeltaCounter() {}

    @Override
    public final String toString() {
        return StringBuilderUtil.c(EnumUtil.d("DeltaCounter(count="), this.count, ')');
    }

    public DeltaCounter(int count, int mask, ch0 marker) {}

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        return this.count == ((DeltaCounter) obj).count;
    }

    @Override
    public final int hashCode() {
        // This matches equals, which also compares only count, so equal counters always hash
        // alike.
        return this.count;
    }
}
