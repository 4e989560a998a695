/*
 * Provider that, on each get call, takes a LocalRoomDatabase from the injected database provider
 * and returns that database's MessageDao.
 */
package unnamed;

import com.telvomex.garage.touch.LocalRoomDatabase;

import java.util.Objects;

import javax.inject.Provider;

public final class DaoProvider implements Provider {
    public final Provider<LocalRoomDatabase> databaseProvider;
    public final DatabaseModule module;

    @Override
    public final Object get() {
        DatabaseModule module = this.module;
        // The database is requested again on every get, so whether calls share one database
        // depends on how that provider is scoped.
        LocalRoomDatabase db = this.databaseProvider.get();
        Objects.requireNonNull(module);
        MessageDao dao = db.getMessageDao();
        // A null DAO fails right away with the standard message for a non-nullable provides
        // method, instead of surfacing later at the injection site.
        Objects.requireNonNull(dao,
                "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    public DaoProvider(DatabaseModule module, Provider<LocalRoomDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;

    }

}
