/*
 * Fixes test to throw UnsupportedOperationException; subclasses cannot override it.
 */
package unnamed;

public abstract class UnsupportedPredicate<T> implements Predicate2<T> {
    @Override
    public final boolean test(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
