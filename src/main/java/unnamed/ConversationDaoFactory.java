/*
 * One provider class serves three bindings, chosen by the index given at construction. Index 0
 * returns the database's ConversationDao, index 1 builds a GroupApi from the module's API factory
 * over the injected OkHttpClient, and any other index returns a new SoundPlayer for the Context.
 * The module and provider must have the types that the index casts them to, or the casts throw
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.apis.GroupApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * R8-merged provides-factories: 0 (databaseModule, database) the ConversationDao, 1
 * (apiClientModule, client) the GroupApi, 2 (soundModule, app) the SoundPlayer.
 */
public final class ConversationDaoFactory implements Provider {
  public final Object module;
  public final Provider<?> provider;
  public final int index;

  public ConversationDaoFactory(Object module, Provider<?> provider, int index) {
    this.module = module;
    this.provider = provider;
    this.index = index;
  }

  @Override
  public Object get() {
    switch (index) {
      case 0: {
        LocalRoomDatabase database = (LocalRoomDatabase) provider.get();
        Objects.requireNonNull((DatabaseModule) module);
        // The DAO comes from the database's getFriendDao(); a null result is turned into a
        // NullPointerException.
        ConversationDao dao = database.getFriendDao();
        return Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
      }
      case 1: {
        OkHttpClient client = (OkHttpClient) provider.get();
        GroupApi api = ((ProvidingModule) module).buildApiFactory(client).create(GroupApi.class);
        return Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
      }
      // Index 2 and any index that is not 0 or 1 land here; each call creates a new SoundPlayer.
      default: {
        Context context = (Context) provider.get();
        Objects.requireNonNull((SoundModule) module);
        return new SoundPlayer(context);
      }
    }
  }
}
