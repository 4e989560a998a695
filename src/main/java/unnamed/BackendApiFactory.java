/*
 * Provider that builds one of two API interfaces from the module's API factory over a freshly
 * provided HTTP client: index 0 yields the BackendApi, and any other index yields the PokeApi.
 * Each get() fetches the client and builds the factory anew. A null result fails with a
 * NullPointerException carrying the message given.
 */
package unnamed;

import com.telvomex.garage.touch.remote.apis.BackendApi;
import com.telvomex.garage.touch.remote.apis.PokeApi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * R8-merged provides-factories over the backend client: 0 the BackendApi, 1 the PokeApi.
 */
public final class BackendApiFactory implements Provider {
  public final ProvidingModule module;
  public final Provider<OkHttpClient> clientProvider;
  public final int index;

  public BackendApiFactory(ProvidingModule module, Provider<OkHttpClient> clientProvider, int index) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.index = index;
  }

  @Override
  public Object get() {
    OkHttpClient client = clientProvider.get();
    if (index == 0) {
      return Objects.requireNonNull(module.buildApiFactory(client).create(BackendApi.class), "Cannot return null from a non-@Nullable @Provides method");
    }
    return Objects.requireNonNull(module.buildApiFactory(client).create(PokeApi.class), "Cannot return null from a non-@Nullable @Provides method");
  }
}
