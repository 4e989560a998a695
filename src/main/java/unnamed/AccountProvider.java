/*
 * Singleton supplier whose get() looks up the current AccountFlags from
 * AccountFlagsSupplier.INSTANCE and returns that object's value().
 */
package unnamed;

import java.util.List;

public final class AccountProvider implements ValueSupplier {

    public static final AccountProvider INSTANCE;

    static {
        INSTANCE = new AccountProvider();
    }

    @Override
    public final Object get() {
        final List keys = MeasurementConstants.keys;
        return ((AccountFlags) AccountFlagsSupplier.INSTANCE.get()).value();
    }
}
