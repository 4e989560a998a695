/*
 * Folds over modifier elements and reports whether any ThreadLocalContextKey element has no
 * matching entry in the given vector. Each call gets the element and the result so far, and once
 * that result is true it stays true. With a false start value, the fold ends true exactly when at
 * least one such key is unmatched.
 */
package unnamed;

public final class ContextElementFilter extends AbstractContextElement implements ModifiedPredicate {
    public final MutableVector<ContextElement> set;

    public ContextElementFilter(MutableVector<ContextElement> set) {
        super(2);
        this.set = set;
    }

    @Override
    public final Object shouldRetain(Object obj, Object obj2) {
        Boolean bool;
        Modifier.Element mod = (Modifier.Element) obj;
        boolean removed = ((Boolean) obj2).booleanValue();
        ParameterChecks.checkNotNullParameter(mod, "mod");
        if (removed) {
            return Boolean.TRUE;
        }
        if (mod instanceof ThreadLocalContextKey) {
            ContextElement contextElement = null;
            // A null vector matches nothing, so every key counts as unmatched.
            if (this.set != null) {
                for (int i = 0; i < this.set.size; i++) {
                    ContextElement element = (ContextElement) this.set.content[i];
                    if (ParameterChecks.areEqual(mod, element.key)) {
                        contextElement = element;
                        break;
                    }
                }
            }
            if (contextElement == null) {
                bool = Boolean.TRUE;
            } else {
                bool = Boolean.FALSE;
            }
            return bool;
        }
        return Boolean.FALSE;
    }
}
