/*
 * Read-only ListIterator over the backing ListIterator stored by jl3 in field m. Index queries and
 * hasPrevious are forwarded to m, previous() passes m's element through a(), and add and set
 * always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class TransformingListIterator<F, T> extends jl3<F, T>
    implements ListIterator<T> {
  public TransformingListIterator(ListIterator<? extends F> backingIterator) {
    super(backingIterator);
  }

  @Override
  public final void add(T element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean hasPrevious() {
    return ((ListIterator<?>) m).hasPrevious();
  }

  @Override
  public final int nextIndex() {
    return ((ListIterator<?>) m).nextIndex();
  }

  @Override
  public final T previous() {
    return a(((ListIterator<? extends F>) m).previous());
  }

  @Override
  public final int previousIndex() {
    return ((ListIterator<?>) m).previousIndex();
  }

  @Override
  public final void set(T element) {
    throw new UnsupportedOperationException();
  }
}
