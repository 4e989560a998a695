/*
 * List interface with a size accessor. Its Slice class is a view over a range of another
 * IndexedList, and each read goes through to that source list.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface IndexedList<E> extends java.util.List<E>, Collection<E>, Sized {
    /**
     * A slice covers source positions offset up to offset plus size, end exclusive; size is set
     * once in the constructor.
     */
    final class Slice<E> extends AbstractIndexedList<E> implements IndexedList<E> {
        public final IndexedList<E> source;
        public final int offset;
        public int size;

        @Override
        public final int getSize() {
            return size;
        }

        @Override
        public final E get(int index) {
            Indexes.checkIndex(index, size);
            // The index is checked against the slice size, then shifted; index 2 of a slice at
            // offset 5 reads source index 7.
            return source.get(offset + index);
        }

        @Override
        public final List<E> subList(int fromIndex, int toIndex) {
            Indexes.checkFromToIndex(fromIndex, toIndex, size);
            // Sub-slices wrap the same source rather than this slice; offset 5 with subList(1, 3)
            // covers source indexes 6 and 7.
            return new Slice<>(source, offset + fromIndex, offset + toIndex);
        }

        public Slice(IndexedList<? extends E> source, int offset, int toIndex) {
            super();
            ParameterChecks.checkParameterIsNotNull(source, "source");
            this.source = (IndexedList<E>)source;
            this.offset = offset;
            // The whole range must lie inside the source before size is taken as toIndex minus
            // offset.
            Indexes.checkFromToIndex(offset, toIndex, source.size());
            this.size = toIndex - offset;
        }
    }
}
