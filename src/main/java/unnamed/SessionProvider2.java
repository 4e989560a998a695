/*
 * Singleton supplier whose get() looks up the current SessionFlags from
 * SessionFlagsSupplier.INSTANCE and returns that object's value().
 */
package unnamed;

import java.util.List;

public final class SessionProvider2 implements ValueSupplier {

    public static final SessionProvider2 INSTANCE;

    static {
        INSTANCE = new SessionProvider2();
    }

    @Override
    public final Object get() {
        final List keys = MeasurementConstants.keys;
        return ((SessionFlags) SessionFlagsSupplier.INSTANCE.get()).value();
    }
}
