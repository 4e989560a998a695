/*
 * Yields ints from first toward last in steps of step, counting up for a positive step and down
 * otherwise.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {
    public final int last;
    public boolean hasNextValue;
    public int nextValue;
    public final int step;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        this.hasNextValue = step > 0 ? first <= last : first >= last;
        // An empty range parks nextValue at last, so a call to nextInt lands on the last-value
        // branch with hasNextValue already false and throws.
        this.nextValue = !this.hasNextValue ? this.last : first;
    }

    @Override
    public int nextInt() {
        int value = this.nextValue;
        if (value == this.last) {
            if (this.hasNextValue) {
                this.hasNextValue = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue += this.step;
        }
        return value;
    }

    public boolean hasNext() {
        return this.hasNextValue;
    }
}
