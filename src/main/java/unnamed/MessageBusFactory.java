/*
 * One provider class serves three bindings, chosen by the index given at construction; what module
 * and provider are, and what type is returned, all depend on that index.
 */
package unnamed;

import android.content.Context;

import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.apis.MonetizationApi;

import java.io.File;
import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * R8-merged provides-factories: 0 (apiClientModule, app) the HTTP cache of the backend client, 1
 * (apiClientModule, client) the MonetizationApi, 2 (databaseModule, database) the conversation DAO.
 */
public final class MessageBusFactory implements Provider {
  /** Size of the backend client's HTTP cache. */
  public static final long CACHE_SIZE = 10L * 1024 * 1024;

  public final Object module;
  public final Provider<?> provider;
  public final int index;

  public MessageBusFactory(Object module, Provider<?> provider, int index) {
    this.module = module;
    this.provider = provider;
    this.index = index;
  }

  @Override
  public Object get() {
    // Any index other than 0 or 1 takes the DAO case.
    switch (index) {
      case 0: {
        Context context = (Context) provider.get();
        Objects.requireNonNull((ProvidingModule) module);
        // The cache lives in a folder named http under the app's cache directory and is capped at
        // CACHE_SIZE, 10 × 1024 × 1024 = 10,485,760 bytes.
        return new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE);
      }
      case 1: {
        OkHttpClient client = (OkHttpClient) provider.get();
        MonetizationApi api = ((ProvidingModule) module).buildApiFactory(client).create(MonetizationApi.class);
        // A null API or DAO fails here with this message, instead of being passed on to the code
        // that injects it.
        return Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
      }
      default: {
        LocalRoomDatabase database = (LocalRoomDatabase) provider.get();
        Objects.requireNonNull((DatabaseModule) module);
        ConversationDao dao = database.getConversationDao();
        return Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
      }
    }
  }
}
