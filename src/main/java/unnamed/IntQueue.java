/*
 * Growable first-in first-out queue of ints in a circular array. addLast writes after tail and
 * removeFirst reads at head, both wrapping by masking with the array length minus one.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntQueue {
    public int[] buffer;
    public int head;
    public int tail;
    public int size;
    // buffer length is a power of two, so indices wrap with this mask
    public int mask;

    public IntQueue() {
        this.head = 0;
        this.tail = -1;
        this.size = 0;
        this.buffer = new int[16];
        this.mask = this.buffer.length - 1;
    }

    public final void addLast(int element) {
        // When the array is full, its length doubles and the elements are copied from head to the
        // end, then from 0 to head, so they sit in order from index 0.
        if (size == buffer.length) {
            int newSize = buffer.length << 1;
            // Doubling beyond the int range gives a negative length, so growth stops with an
            // exception.
            if (newSize < 0) {
                throw new IllegalStateException();
            }
            int[] newBuffer = new int[newSize];
            int tailLength = buffer.length - head;
            System.arraycopy(buffer, head, newBuffer, 0, tailLength);
            System.arraycopy(buffer, 0, newBuffer, tailLength, head);
            head = 0;
            tail = size - 1;
            buffer = newBuffer;
            mask = newSize - 1;
        }
        // tail starts at -1, so the first element lands at index 0; with length 16, tail 15 wraps
        // to 0.
        tail = ((tail + 1) & mask);
        buffer[tail] = element;
        size++;
    }

    public final int removeFirst() {
        if (size == 0) {
            throw new NoSuchElementException();
        }
        int removed = buffer[head];
        head = (head + 1) & mask;
        size--;
        return removed;
    }
}
