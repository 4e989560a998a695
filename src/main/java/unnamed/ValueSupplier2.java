/*
 * A generic supplier whose single method, get, returns a T.
 */
package unnamed;

public interface ValueSupplier2<T> {
    T get();
}
