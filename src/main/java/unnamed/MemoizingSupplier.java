/*
 * Computes a value from a delegate supplier once and returns that cached value on every later get.
 * Double-checked locking on the volatile initialized flag lets only one thread run the delegate.
 */
package unnamed;

import java.util.Objects;

public final class MemoizingSupplier<T> implements ValueSupplier2<T> {
  public volatile ValueSupplier2<T> delegate;
  public volatile boolean initialized;
  public T value;

  public MemoizingSupplier(ValueSupplier2<T> delegate) {
    Objects.requireNonNull(delegate);
    this.delegate = delegate;
  }

  @Override
  public final T get() {
    if (!initialized)  {
      synchronized (this) {
        if (!initialized) {
          T t = this.delegate.get();
          value = t;
          initialized = true;

          // The delegate is released after its single use, and toString then describes the cached
          // value instead.
          delegate = null;
          return t;
        }
      }
    }
    // This read comes after the volatile read that saw initialized true, so it sees the value
    // written before the flag was set.
    return value;
  }

  @Override
  public final String toString() {
    Object sb = delegate;
    if (sb == null) {
      String valueAsString = String.valueOf(value);
      sb = new StringBuilder(valueAsString.length() + 25).append("<supplier that returned ").append(valueAsString).append(">").toString();
    }
    String valueAsString = String.valueOf(sb);
    return new StringBuilder(valueAsString.length() + 19).append("Suppliers.memoize(").append(valueAsString).append(")").toString();
  }
}
