/*
 * Iterates a persistent vector in both directions. Positions held in a trie are read through a
 * TrieIterator, and the rest come from a separate tail array, found by subtracting the trie
 * iterator's index from the list index.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class PersistentVectorIterator<T> extends IndexedListIterator<T> {
    public final T[] tail;
    public final TrieIterator<T> trieIterator;

    public PersistentVectorIterator(Object[] root, T[] tail, int offset, int size, int height) {
        super(offset, size);
        ParameterChecks.checkNotNull(root, "root");
        ParameterChecks.checkNotNull(tail, "tail");
        this.tail = tail;
        // Rounds size - 1 down to a multiple of 32 to find where the trie ends. Size 70 gives 69 &
        // ~31 = 64, so positions 0 to 63 come from the trie and 64 to 69 from tail.
        int i = (size - 1) & ~31;
        this.trieIterator = new TrieIterator<>(root, Math.min(offset, i), i, height);
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        if (this.trieIterator.hasNext()) {
            this.index++;
            return this.trieIterator.next();
        }
        int i = this.index;
        this.index = i + 1;
        return this.tail[i - this.trieIterator.index];
    }

    @Override
    public T previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        if (i > this.trieIterator.index) {
            T[] tailArray = this.tail;
            int i2 = i - 1;
            this.index = i2;
            return tailArray[i2 - this.trieIterator.index];
        }
        int i3 = i - 1;
        this.index = i3;
        return this.trieIterator.previous();
    }
}
