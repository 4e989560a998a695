/*
 * Singleton provider whose provide call reads AlternateConfigFlags.SUPPLIER afresh each time and
 * returns the value held by the supplied AlternateConfigValues.
 */
package unnamed;

import java.util.List;

public final class AlternateConfigProvider implements ValueProvider {
    public static final AlternateConfigProvider INSTANCE = new AlternateConfigProvider();

    @Override
    public final Object provide() {
        List flags = FlagRegistry.flags;
        return ((AlternateConfigValues) AlternateConfigFlags.SUPPLIER.get()).value();
    }
}
