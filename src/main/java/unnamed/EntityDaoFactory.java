/*
 * A provider whose index picks what get() builds. Index 0 makes an EventLogger from the provided
 * Context, and any other index returns the video status DAO of the provided LocalRoomDatabase. The
 * module is cast to the matching type and only null-checked.
 */
package unnamed;

import android.content.Context;

import com.telvomex.garage.touch.LocalRoomDatabase;

import java.util.Objects;

import javax.inject.Provider;

/**
 * R8-merged provides-factories: 0 (applicationContextModule, app) the EventLogger, 1
 * (databaseModule, database) the video status DAO.
 */
public final class EntityDaoFactory implements Provider {
  public final Object module;
  public final Provider<?> provider;
  public final int index;

  public EntityDaoFactory(Object module, Provider<?> provider, int index) {
    this.module = module;
    this.provider = provider;
    this.index = index;
  }

  @Override
  public Object get() {
    if (index == 0) {
      Context context = (Context) provider.get();
      Objects.requireNonNull((EnumConverters) module);
      return new EventLogger(context);
    }
    LocalRoomDatabase database = (LocalRoomDatabase) provider.get();
    Objects.requireNonNull((DatabaseModule) module);
    BaseEntityDao dao = database.getVideoStatusDao();
    // A null DAO from the database fails here with NullPointerException instead of being handed
    // on.
    return Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
  }
}
