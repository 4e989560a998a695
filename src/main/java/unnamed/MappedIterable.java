/*
 * Lazy mapped view over a ListSource. Each iterator() call takes a fresh iterator from the source,
 * and the transform runs on an element only when next() reaches it. Nothing is copied or cached,
 * so every pass maps again and sees the source's current contents. Removal through the iterator is
 * always refused.
 */
package unnamed;

import java.util.Iterator;

public final class MappedIterable<T, R> implements ListSource<R> {
  public final ListSource<T> source;
  public final Transform<T, R> mapper;

  public MappedIterable(ListSource<? extends T> sequence, Transform<? super T, ? extends R> transform) {
    this.source = (ListSource<T>) sequence;
    this.mapper = (Transform<T, R>) transform;
  }

  @Override
  public final Iterator<R> iterator() {
    final class MappedIterator implements Iterator<R>, ReadOnlyMarker {
      public final Iterator<T> sourceIterator = MappedIterable.this.source.iterator();

      @Override
      public final R next() {
        return MappedIterable.this.mapper.apply(sourceIterator.next());
      }

      @Override
      public final boolean hasNext() {
        return sourceIterator.hasNext();
      }

      @Override
      public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
    }
    return new MappedIterator();
  }
}
