package unnamed;

import java.util.Iterator;
import java.util.Objects;

/**
 * An iterator that transforms the elements of a backing iterator one by one.
 */
public abstract class TransformingIterator<F, T> implements Iterator<T> {

    public final Iterator<? extends F> source;

    public TransformingIterator(Iterator<? extends F> source) {
        // A null source is rejected at construction, not on first use.
        Objects.requireNonNull(source);
        this.source = source;
    }

    /**
     * Transforms an object of the backing iterator's type into the target type.
     *
     * @param obj an object from the backing iterator
     * @return the transformed object
     */
    public abstract T transform(F obj);

    @Override
    public final boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public final T next() {
        // transform runs once per next call and never from hasNext.
        return transform(source.next());
    }

    @Override
    public final void remove() {
        // Delegates to the backing iterator, so remove is only as supported as the source's
        // remove.
        source.remove();
    }
}
