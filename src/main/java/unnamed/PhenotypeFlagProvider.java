/*
 * Each get() returns whether the Tracker held by ProviderHolder.INSTANCE reports itself finished,
 * boxed as an Object.
 */
package unnamed;

import java.util.List;

public final class PhenotypeFlagProvider implements ValueSupplier {
    @Override
    public final Object get() {
        List a = MeasurementConstants.KEYS;
        // Read afresh on every call; this class caches nothing.
        return ((Tracker) ProviderHolder.INSTANCE.get()).isFinished();
    }

    public static final PhenotypeFlagProvider INSTANCE = new PhenotypeFlagProvider();
}
