/*
 * Supplier that returns value() of the FeatureFlagValues obtained from FeatureFlags.supplier,
 * through one shared INSTANCE.
 */
package unnamed;

import java.util.List;

public final class SettingsSupplier implements ValueSupplier {
    public static final SettingsSupplier INSTANCE = new SettingsSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.entries;
        FeatureFlagValues values = (FeatureFlagValues) FeatureFlags.supplier.get();
        return values.value();
    }
}
