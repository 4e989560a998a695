/*
 * Functional interface like Supplier, except that get() may throw any Throwable, checked or
 * unchecked.
 */
package unnamed;

@FunctionalInterface
public interface ThrowingSupplier<T> {
    T get() throws Throwable;
}
