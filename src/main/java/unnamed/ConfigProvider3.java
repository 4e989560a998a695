/*
 * Singleton supplier whose get asks ConfigProviderHolder's ConfigSource for its values on every
 * call.
 */
package unnamed;

import java.util.List;

public final class ConfigProvider3 implements ValueSupplier {
    @Override
    public final Object get() {
        List a = MeasurementConstants.KEYS;
        return ((ConfigSource) ConfigProviderHolder.INSTANCE.get()).getValues();
    }

    public static final ConfigProvider3 INSTANCE = new ConfigProvider3();
}
