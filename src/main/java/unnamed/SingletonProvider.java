/*
 * Rejects a null owner, otherwise returns the same Policy.DEFAULT on every call.
 */
package unnamed;

public final class SingletonProvider implements Policy.Factory {
    public final Policy instance = Policy.DEFAULT;

    @Override
    public final Policy create(PolicyOwner input) {
        ParameterChecks.checkNotNullParameter(input, "it");
        return instance;
    }
}
