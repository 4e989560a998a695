/*
 * Supplies a value of type T through getValue.
 */
package unnamed;

public interface ValueProvider<T> {
    T getValue();
}
