/*
 * Singleton supplier whose get() looks up the current ContactFlags from
 * ContactFlagsSupplier.INSTANCE and returns that object's value().
 */
package unnamed;

import java.util.List;

public final class ContactProvider implements ValueSupplier {

    public static final ContactProvider INSTANCE;

    static {
        INSTANCE = new ContactProvider();
    }

    @Override
    public final Object get() {
        final List keys = MeasurementConstants.keys;
        return ((ContactFlags) ContactFlagsSupplier.INSTANCE.get()).value();
    }
}
