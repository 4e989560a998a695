/*
 * Returns, on each get call, the value held by the StatusFlagProvider singleton's flags object,
 * without conversion.
 */
package unnamed;

import java.util.List;

public final class StatusSupplier implements ValueSupplier {
    public static final StatusSupplier INSTANCE=new StatusSupplier();

    @Override
    public final Object get(){
        List entries = MeasurementConstants.ENTRIES;
        return ((StatusFlags) StatusFlagProvider.INSTANCE.get()).value();
    }
}
