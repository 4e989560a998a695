/*
 * Singleton that, on each get(), returns value() of the FlagValues from FlagRegistry's supplier.
 */
package unnamed;

public final class SessionTokenProvider implements ValueSupplier {

    public static final SessionTokenProvider INSTANCE = new SessionTokenProvider();

    @Override
    public Object get() {
        return ((FlagValues) FlagRegistry.supplier.get()).value();
    }
}
