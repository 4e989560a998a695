/*
 * Exposes the boolean config flag measurement.service.database_return_empty_collection, which the
 * static initializer registers once with a default of true; initialize does nothing.
 */
package unnamed;

public final class DatabaseEmptyCollectionFlag implements DatabaseFlags {
    public static final ConfigFlag returnEmptyCollectionFlag;

    @Override
    public final void initialize() {
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) returnEmptyCollectionFlag.getValue();
    }

    static {
        ConfigFlag flag = (ConfigFlag) new FlagFactory(FlagStore.getDefault())
                .createBoolean("measurement.service.database_return_empty_collection", true);
        returnEmptyCollectionFlag = flag;
    }
}
