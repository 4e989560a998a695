package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import com.telvomex.garage.touch.LocalRoomDatabase;

import java.util.Objects;

import javax.inject.Provider;

/**
 * R8-merged provides-factories: 0 (databaseModule, database) the pokes DAO (message store), 1
 * (apiClientModule, app) the ContentResolver.
 */
public final class ContentResolverFactory implements Provider {
  public final Object module;
  public final Provider<?> provider;
  public final int index;

  public ContentResolverFactory(Object module, Provider<?> provider, int index) {
    this.module = module;
    this.provider = provider;
    this.index = index;
  }

  @Override
  public Object get() {
    if (index == 0) {
      LocalRoomDatabase database = (LocalRoomDatabase) provider.get();
      Objects.requireNonNull((DatabaseModule) module);
      MessageDao dao = database.getMessageDao();
      return Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    }
    Context context = (Context) provider.get();
    Objects.requireNonNull(module);
    ContentResolver resolver = context.getContentResolver();
    return Objects.requireNonNull(resolver, "Cannot return null from a non-@Nullable @Provides method");
  }
}
