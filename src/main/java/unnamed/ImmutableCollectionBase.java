/*
 * An abstract read-only collection: all shown mutators throw UnsupportedOperationException, and
 * reads rely on the subclass's iteratorOf and contains. toArray copies a range of a backing array
 * when a subclass exposes one through internalArray, startOffset and endOffset; otherwise copyInto
 * walks the iterator. asImmutableList builds an fg1 from that array. The nested classes hold a
 * growing Object array and its growth rule.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public abstract class ImmutableCollectionBase<E> extends AbstractCollection<E> implements Serializable {

    public abstract xo3<E> iteratorOf();

    @Override
    public abstract boolean contains(Object object);

    public abstract static class ArrayBuilder<E> extends CapacityCalculator<E> {
        public Object[] contents;
        public boolean overflowed;
        public int size;

        public ArrayBuilder() {
            la0.h(4, "initialCapacity");
            this.contents = new Object[4];
            this.size = 0;
        }
    }

    public abstract static class CapacityCalculator<E> {
        /**
         * Grows by half plus one, for example 4 to 7. If that is still short, it takes the
         * smallest power of two at or above minCapacity: 4 with a minimum of 10 gives 16. A result
         * that overflows becomes MAX_VALUE, and a negative minCapacity throws AssertionError.
         */
        public static int calculateCapacity(int oldCapacity, int minCapacity) {
            if (minCapacity >= 0) {
                int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
                if (newCapacity < minCapacity) {
                    newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
                }
                if (newCapacity < 0) {
                    return Integer.MAX_VALUE;
                }
                return newCapacity;
            }
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final <T> T[] toArray(T[] other) {
        Objects.requireNonNull(other);
        int size = size();
        // When the given array is too small, the backing range is copied into an array of the
        // caller's type; otherwise a new array of the same component type is allocated.
        if (other.length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, startOffset(), endOffset(), (Class<? extends T[]>) other.getClass());
            }
            other = (T[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else if (other.length > size) {
            other[size] = null;
        }
        copyInto(other, 0);
        return other;
    }

    /**
     * A subclass whose internalArray returns non-null must override both offset methods, or
     * toArray throws here.
     */
    int endOffset() {
        throw new UnsupportedOperationException();
    }

    int startOffset() {
        throw new UnsupportedOperationException();
    }

    Object[] internalArray() {
        return null;
    }

    /**
     * Writes elements from offset onward and returns the next free index; dst must have room for
     * size() elements past offset.
     */
    int copyInto(Object[] dst, int offset) {
        Iterator it = iteratorOf();
        while (it.hasNext()) {
            dst[offset] = it.next();
            offset++;
        }
        return offset;
    }

    @Override
    @Deprecated
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> oldElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isPartialView();

    @Override
    public Iterator iterator() {
        return iteratorOf();
    }

    public static final Object[] EMPTY_ARRAY = new Object[0];

    public fg1<E> asImmutableList() {
        // An empty collection returns the shared es2.q; otherwise the elements are copied to an
        // array and wrapped by fg1.k.
        if (isEmpty()) {
            fg1.b listBuilder2 = fg1.n;
            return (fg1<E>) es2.q;
        }
        Object[] objArr = toArray();
        fg1.b listBuilder2 = fg1.n;
        return fg1.k(objArr, objArr.length);
    }

}
