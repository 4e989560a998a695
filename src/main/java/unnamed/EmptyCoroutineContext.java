/*
 * Acts as a context with no elements: fold returns the initial value without calling the
 * operation, get finds nothing, removing a key returns this same instance, and adding another
 * context returns that context unchanged.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyCoroutineContext implements Context2, Serializable {
    public static final EmptyCoroutineContext instance = new EmptyCoroutineContext();

    @Override
    public final <R> R fold(R initial, Operation<? super R, ? super Context2.Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public final <E extends Context2.Element> E get(Context2.Key<E> key) {
        ParameterChecks.checkNotNullParameter(key, "key");
        return null;
    }

    /**
     * The hash is a constant 0 because the object holds no state.
     */
    public final int hashCode() {
        return 0;
    }

    @Override
    public final Context2 minusKey(Context2.Key<?> key) {
        ParameterChecks.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final Context2 plus(Context2 context) {
        ParameterChecks.checkNotNullParameter(context, "context");
        return context;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
