/*
 * Stores items in five-slot arrays chained through slot 4. append fills the tail chunk, and
 * forEachUntil walks from head until the predicate returns true or a null slot ends the data.
 */
package unnamed;

/**
 * Chunk linked list.
 */
public final class ChunkedList<T> {

    public final Object[] head;
    public Object[] tail;
    /**
     * Counts items in the tail chunk only, from 0 to 4, not the whole list.
     */
    public int size;

    public ChunkedList() {
        this.head = new Object[5];
        this.tail = this.head;
    }
    public final void append(T obj) {
        int size = this.size;

        // Slot 4 of each chunk links to the next chunk.
        if (size == 4) {
            Object[] objArr = new Object[5];
            this.tail[4] = objArr;
            this.tail = objArr;
            size = 0;
        }

        this.tail[size] = obj;
        this.size = size + 1;
    }

    public final void forEachUntil(Predicate<? super T> predicate) {
        Object[] objArr = this.head;

        while (objArr != null) {
            for (int i = 0; i < 4; i++) {
                Object t = objArr[i];

                // A null slot marks the end of the filled part. For the tail chunk, slot 4 is also
                // null, so the walk ends there.
                if (t == null) {
                    break;
                }

                if (predicate.d((T) t)) {
                    return;
                }
            }

            objArr = (Object[]) objArr[4];
        }
    }

    /**
     * Predicate used while iterating.
     */
    public interface Predicate<T> extends dk2<T> {

        /**
         * Returns true to stop the iteration.
         */
        @Override
        boolean d(T t);
    }
}
