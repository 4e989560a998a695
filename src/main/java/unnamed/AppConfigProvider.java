/*
 * Singleton provider that fetches AppConfigValues from AppConfigFlags.SUPPLIER on every provide
 * call and returns its value.
 */
package unnamed;

import java.util.List;

public final class AppConfigProvider implements ValueProvider {
    public static final AppConfigProvider INSTANCE = new AppConfigProvider();

    @Override
    public final Object provide() {
        List flags = FlagRegistry.flags;
        return ((AppConfigValues) AppConfigFlags.SUPPLIER.get()).value();
    }
}
