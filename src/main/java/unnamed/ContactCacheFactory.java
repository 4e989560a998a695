package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.telvomex.garage.touch.LocalRoomDatabase;

import java.util.Objects;

import javax.inject.Provider;

/**
 * R8-merged provides-factories: 0 (applicationContextModule, app) the ActivityManager, 1
 * (databaseModule, database) the contact cache DAO.
 */
public final class ContactCacheFactory implements Provider {
  public final Object module;
  public final Provider<?> provider;
  public final int index;

  public ContactCacheFactory(Object module, Provider<?> provider, int index) {
    this.module = module;
    this.provider = provider;
    this.index = index;
  }

  @Override
  public Object get() {
    if (index == 0) {
      Context context = (Context) provider.get();
      Objects.requireNonNull((EnumConverters) module);
      ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      return Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    }
    LocalRoomDatabase database = (LocalRoomDatabase) provider.get();
    Objects.requireNonNull((DatabaseModule) module);
    ContactCache dao = database.getSyncDao();
    return Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
  }
}
