package unnamed;

import com.telvomex.garage.touch.LocalRoomDatabase;

import java.util.Objects;

import javax.inject.Provider;

/** Provides-factory of the poke views DAO from the database (databaseModule). */
public final class BlockListStoreFactory implements Provider {
  public final DatabaseModule module;
  public final Provider<?> databaseProvider;

  public BlockListStoreFactory(DatabaseModule module, Provider<?> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    LocalRoomDatabase database = (LocalRoomDatabase) databaseProvider.get();
    Objects.requireNonNull(module);
    BaseDao dao = database.getRoomDao();
    return Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
  }
}
