/*
 * Generic interface with a single no-argument get that returns a T.
 */
package unnamed;

public interface ValueSupplier<T> {
    public T get();
}
