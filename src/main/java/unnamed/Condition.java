/*
 * Predicate over a value: apply returns whether the value passes.
 */
package unnamed;

public interface Condition<T> {
    boolean apply(T value);
}
