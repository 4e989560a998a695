/*
 * Walks a ByteString from its first byte to its last, returning each as a boxed Byte through next
 * or as a primitive through nextByte; removal is not supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteStringIterator implements Iterator {
    public final ByteString source;
    public int position;
    public final int limit;

    public ByteStringIterator(ByteString byteString) {
        this.source = byteString;
        this.position = 0;
        // Size is read once, so the iteration bound is fixed at construction.
        this.limit = byteString.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

    @Override
    public final Object next() {
        return Byte.valueOf(nextByte());
    }

    public final byte nextByte() {
        int i = this.position;
        if (i >= this.limit) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        return this.source.byteAt(i);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
