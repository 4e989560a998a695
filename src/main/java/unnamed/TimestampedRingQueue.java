/*
 * Keeps values in two parallel arrays, with head marking the oldest entry and size counting the
 * entries. grow doubles the arrays only when they are full, poll takes from head, and clearUpTo
 * empties everything at once.
 */
package unnamed;

import java.util.Arrays;

/**
 * A ring buffer of values, each with an associated timestamp.
 */
public final class TimestampedRingQueue<V> {
    public long[] timestamps = new long[10];
    public V[] values = (V[]) new Object[10];
    public int head;

    /**
     * The number of values in the buffer.
     */
    public int size;

    public final void grow() {
        int fromIndex = values.length;
        if (size < fromIndex) {
            return;
        }
        // With capacity 10 and head 7, slots 7 to 9 move to 0 to 2 and slots 0 to 6 move to 3 to
        // 9, so the oldest entry lands at 0.
        int originalCapacity = fromIndex * 2;
        long[] newTimestamps = new long[originalCapacity];
        Object[] newValues = new Object[originalCapacity];
        int toBuffer = fromIndex - head;
        System.arraycopy(timestamps, head, newTimestamps, 0, toBuffer);
        System.arraycopy(values, head, newValues, 0, toBuffer);
        if (head > 0) {
            System.arraycopy(timestamps, 0, newTimestamps, toBuffer, head);
            System.arraycopy(values, 0, newValues, toBuffer, head);
        }
        timestamps = newTimestamps;
        values = (V[]) newValues;
        head = 0;
    }

    public final void clearUpTo(long clearUpToTimestamp) {
        if (size > 0) {
            // This is the index of the newest entry: head 8, size 4 and capacity 10 give
            // (8+4-1)%10 = 1.
            int lastIndex = (head + size - 1) % values.length;
            // A cutoff later than the newest timestamp changes nothing; otherwise all values are
            // dropped and the timestamps stay in place.
            if (clearUpToTimestamp > timestamps[lastIndex]) {
                return;
            }
            synchronized (this) {
                head = 0;
                size = 0;
                Arrays.fill(values, null);
            }
        }
    }

    /**
     * Removes and returns the first value of the buffer.
     */
    public final V poll() {
        xd.g(size > 0);
        V value = values[head];
        values[head] = null;
        // The head wraps after the last slot, from 9 to 0 at capacity 10.
        head = ++head % values.length;
        size--;
        return value;
    }
}
