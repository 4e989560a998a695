/*
 * A shared one-argument function. It requires its argument, a List, to be non-null and otherwise
 * ignores it, always returning the Unit result.
 */
package unnamed;

import java.util.List;

public final class ListIgnoringAction extends BaseLambda implements SingleArgFunction {

    public static final ListIgnoringAction INSTANCE = new ListIgnoringAction();

    public ListIgnoringAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a List fails the cast with ClassCastException before the null
        // check runs.
        ParameterChecks.checkNotNullParameter((List) obj, "it");
        return UnitResult.INSTANCE;
    }
}
