/*
 * One Provider class serves three bindings, chosen by index. Each get() takes the dependency from
 * provider, casts it and the module to the types that index expects, and builds a new group cache,
 * the Room database's video DAO, or a ContactApi made by the module's API factory over the HTTP
 * client. A module or provider that does not match its index fails with a ClassCastException in
 * get().
 */
package unnamed;

import android.content.Context;

import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.apis.ContactApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * R8-merged provides-factories: 0 (applicationContextModule, app) the GroupCache, 1
 * (databaseModule, database) the VideoDao, 2 (apiClientModule, client) the ContactApi.
 */
public final class VideoDaoFactory implements Provider {
  public final Object module;
  public final Provider<?> provider;
  public final int index;

  public VideoDaoFactory(Object module, Provider<?> provider, int index) {
    this.module = module;
    this.provider = provider;
    this.index = index;
  }

  @Override
  public Object get() {
    switch (index) {
      case 0: {
        Context context = (Context) provider.get();
        // In cases 0 and 1 the module is only checked for null and is not otherwise used.
        Objects.requireNonNull((EnumConverters) module);
        return new GroupCache(context);
      }
      case 1: {
        LocalRoomDatabase database = (LocalRoomDatabase) provider.get();
        Objects.requireNonNull((DatabaseModule) module);
        VideoDao dao = database.getVideoDao();
        return Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
      }
      default: {
        OkHttpClient client = (OkHttpClient) provider.get();
        ContactApi api = ((ProvidingModule) module).buildApiFactory(client).create(ContactApi.class);
        return Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
      }
    }
  }
}
