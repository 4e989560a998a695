package unnamed;

import com.telvomex.garage.touch.LocalRoomDatabase;

import java.util.Objects;

/**
 * One provider class serves two bindings. caseIndex is set by the constructor used and picks what
 * get() builds.
 */
public final class DaoProviderFactory implements InstanceSource {

    public final int caseIndex;

    public final Object module;

    public final InstanceSource provider;

    public DaoProviderFactory(DatabaseModule databaseModule, InstanceSource provider) {
        this.caseIndex = 0;
        this.module = databaseModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
        // Case 0 returns the DAO from the database. A null DAO fails at once with
        // NullPointerException.
        case 0: {
            DatabaseModule databaseModule = (DatabaseModule) this.module;
            LocalRoomDatabase database = (LocalRoomDatabase) this.provider.get();
            Objects.requireNonNull(databaseModule);
            BaseDao dao = database.baseDao();
            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
            return dao;
        } default: {
            ConfigStore config = (ConfigStore) this.provider.get();
            NotificationFeed source = (NotificationFeed) ((InstanceSource) this.module).get();
            return new InAppNotifications(config, source);
        }
        }
    }

    public DaoProviderFactory(InstanceSource provider, InstanceSource provider2) {
        this.caseIndex = 1;
        this.provider = provider;
        this.module = provider2;
    }
}
