/*
 * Provider that works in one of two modes, chosen by the constructor used and kept in caseIndex.
 * Mode 0 takes the LocalRoomDatabase from the provider and returns its room DAO, and rejects a
 * null DAO. Mode 1 reads a MessageDao and AppExecutors from two providers and builds a new
 * InAppNotifications on every get().
 */
package unnamed;

import javax.inject.Provider;

import com.telvomex.garage.touch.LocalRoomDatabase;

import java.util.Objects;

public final class DaoProviderFactory implements Provider {

    public final int caseIndex;

    /**
     * In mode 0 this holds the DatabaseModule. In mode 1 it holds the Provider of AppExecutors.
     */
    public final Object module;

    public final Provider<?> provider;

    public DaoProviderFactory(DatabaseModule databaseModule, Provider<?> provider) {
        this.caseIndex = 0;
        this.module = databaseModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
        case 0: {
            DatabaseModule databaseModule = (DatabaseModule) this.module;
            LocalRoomDatabase database = (LocalRoomDatabase) this.provider.get();
            Objects.requireNonNull(databaseModule);
            BaseDao dao = database.getRoomDao();
            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
            return dao;
        } default: {
            MessageDao source = (MessageDao) this.provider.get();
            // In mode 1 the module field is a Provider, not a module, so it is called rather than
            // cast to DatabaseModule.
            AppExecutors executors = (AppExecutors) ((Provider<?>) this.module).get();
            return new InAppNotifications(source, executors);
        }
        }
    }

    /**
     * The second argument is stored in module and supplies the AppExecutors. The first supplies
     * the MessageDao.
     */
    public DaoProviderFactory(Provider<?> provider, Provider<?> provider2) {
        this.caseIndex = 1;
        this.provider = provider;
        this.module = provider2;
    }
}
