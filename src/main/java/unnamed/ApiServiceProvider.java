/*
 * Dependency provider that builds one of two API interfaces: index 0 yields ConversationApi and
 * any other index yields UserApi. Each get call asks the module for a fresh factory around the
 * client sessionProvider currently supplies, so nothing is cached here. A null result fails with
 * NullPointerException.
 */
package unnamed;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import com.telvomex.garage.touch.remote.apis.ConversationApi;
import com.telvomex.garage.touch.remote.apis.UserApi;

import java.util.Objects;

public final class ApiServiceProvider implements Provider {
  @Override public final Object get() {
    switch (apiIndex) {
      case 0:
        {
          ConversationApi api = clientFactory.buildApiFactory((OkHttpClient) sessionProvider.get()).create(ConversationApi.class);
          Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
          return api;
        }
      default:
        {
          UserApi api = clientFactory.buildApiFactory((OkHttpClient) sessionProvider.get()).create(UserApi.class);
          Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
          return api;
        }
    }
  }

  public final int apiIndex;
  public final Provider<?> sessionProvider;
  public final ProvidingModule clientFactory;

  public ApiServiceProvider(ProvidingModule module, Provider<?> sessionP, int apiIndex) {
    this.apiIndex = apiIndex;
    this.clientFactory = module;
    this.sessionProvider = sessionP;
  }
}
