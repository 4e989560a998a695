/*
 * Singleton supplier that reads ConfigKeys.PROVIDER, casts it to FlagValues, and returns its long
 * value narrowed to int, so values beyond the int range wrap.
 */
package unnamed;

import java.util.List;

public final class UnreadCountSupplier implements FlagSupplier {

    public static final UnreadCountSupplier INSTANCE = new UnreadCountSupplier();

    @Override
    public final Object get() {
        List flags = FlagRegistry.FLAGS;
        return (int) ((FlagValues) ConfigKeys.PROVIDER.get()).longValue();
    }
}
