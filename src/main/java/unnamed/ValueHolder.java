/*
 * Adds no members; it only gives ValueContainer a second name.
 */
package unnamed;

public interface ValueHolder<V> extends ValueContainer<V> {}
