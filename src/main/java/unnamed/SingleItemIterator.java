/*
 * Iterator over exactly one item, which may be null.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleItemIterator extends ReadOnlyIterator<Object> {
    public final Object item;
    public boolean consumed;

    public SingleItemIterator(Object item) {
        this.item = item;
    }

    @Override
    public boolean hasNext() {
        return !consumed;
    }

    @Override
    public Object next() {
        // After the item is handed out, further next() calls throw NoSuchElementException, as
        // Iterator requires.
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return item;
    }
}
