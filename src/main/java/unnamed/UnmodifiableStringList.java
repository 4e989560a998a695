/*
 * Wraps a RawStringList as a read-only List of String that reads through to the delegate on every
 * call, so it reflects later changes to the delegate. Reads cast elements to String, while getRaw
 * and getUnderlyingList pass raw data through. Every mutating path throws
 * UnsupportedOperationException, including both iterator types and the add, set and remove that
 * AbstractList leaves unsupported.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList<String> implements RawStringList, RandomAccess {
    public final RawStringList delegate;

    @Override
    public final List<?> getUnderlyingList() {
        return this.delegate.getUnderlyingList();
    }

    @Override
    public final void rejectChange(ByteChunk bytes) {
        throw new UnsupportedOperationException();
    }

    public UnmodifiableStringList(RawStringList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object getRaw(int i) {
        return this.delegate.getRaw(i);
    }

    @Override
    public final RawStringList asUnmodifiable() {
        // Already read-only, so it returns itself instead of wrapping again.
        return this;
    }

    public final Iterator<String> iterator() {
        return new Iterator<String>() {
            public Iterator<String> delegate;

            {
                // The iterator is taken from the delegate once, when this wrapper is created.
                this.delegate = UnmodifiableStringList.this.delegate.iterator();
            }

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public String next() {
                // A delegate element that is not a String throws ClassCastException here, as in
                // get.
                return (String) this.delegate.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    public final ListIterator<String> listIterator(final int i) {
        return new ListIterator<String>() {
            public ListIterator<String> delegate;

            {
                // Starts at index i of the delegate's own list iterator; the anonymous class
                // captures i, so the parameter is final.
                this.delegate = UnmodifiableStringList.this.delegate.listIterator(i);
            }

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public String next() {
                return (String) this.delegate.next();
            }

            @Override
            public boolean hasPrevious() {
                return this.delegate.hasPrevious();
            }

            @Override
            public String previous() {
                return (String) this.delegate.previous();
            }

            @Override
            public int nextIndex() {
                return this.delegate.nextIndex();
            }

            @Override
            public int previousIndex() {
                return this.delegate.previousIndex();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            public void set(String str) {
                throw new UnsupportedOperationException();
            }

            public void add(String str) {
                throw new UnsupportedOperationException();
            }
        };
    }

    public final String get(int i) {
        // Same cast as the iterators; getRaw returns the element uncast.
        return (String) this.delegate.get(i);
    }

    public final int size() {
        return this.delegate.size();
    }
}
