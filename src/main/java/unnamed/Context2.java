/*
 * Defines a keyed context: elements are found by key with get, reduced by fold, removed with
 * minusKey and merged with plus. Each Element is a one-entry context, and ElementDefaults answers
 * for it by comparing the requested key with its own.
 */
package unnamed;

public interface Context2 {

    public interface Element extends Context2 {
        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();

        public static final class ElementDefaults {

            public static <E extends Element> E getOrNull(Element element, Key<E> key) {
                ParameterChecks.checkParameter(key, "key");
                if (ParameterChecks.areEqual(element.getKey(), key)) {
                    // The unchecked cast holds only because a matching Key<E> is bound to the
                    // element type E.
                    return (E) element;
                }
                return null;
            }

            public static Context2 removeKey(Element element, Key<?> key) {
                ParameterChecks.checkParameter(key, "key");
                return ParameterChecks.areEqual(element.getKey(), key) ? EmptyContext.instance : element;
            }

            public static Context2 plusContext(Element element, Context2 context) {
                ParameterChecks.checkParameter(context, "context");
                // Adding the empty context returns this element itself; otherwise the other
                // context's elements are folded onto this one by ContextCombiner.
                return context == EmptyContext.instance ? element : context.fold(element, ContextCombiner.INSTANCE);
            }
        }
    }

    public interface Key<E extends Element> {
    }

    <R> R fold(R initial, TwoArgFunction<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    Context2 minusKey(Key<?> key);

    Context2 plus(Context2 context);
}
