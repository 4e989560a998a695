/*
 * Returns, on each get call, the config value from the ConfigFlagProvider singleton's flags, cast
 * to int and boxed as an Integer.
 */
package unnamed;

import java.util.List;

public final class ConfigIntSupplier implements ValueSupplier {
    public static final ConfigIntSupplier INSTANCE = new ConfigIntSupplier();

    @Override
    public final Object get() {
        List entries = MeasurementConstants.ENTRIES;
        return Integer.valueOf((int) ((ConfigFlags) ConfigFlagProvider.INSTANCE.get()).configValue());
    }
}
