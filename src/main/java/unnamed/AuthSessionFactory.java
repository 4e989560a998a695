/*
 * Builds a new OkHttpClient on every get call from four injected providers: a response cache, a
 * TokenStore used as the cookie jar, and two application interceptors. The module is only
 * null-checked.
 */
package unnamed;

import com.telvomex.garage.touch.remote.interceptors.BackendAuthenticator;
import com.telvomex.garage.touch.remote.interceptors.BackendErrorInterceptor;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Provides the backend's HTTP client: cache, cookie store, the authenticating interceptor (API key
 * and session headers) and the interceptor turning error responses into exceptions.
 */
public final class AuthSessionFactory implements Provider<OkHttpClient> {
  public final ProvidingModule module;
  public final Provider<Cache> cacheProvider;
  public final Provider<TokenStore> tokenStoreProvider;
  public final Provider<BackendAuthenticator> authenticatorProvider;
  public final Provider<BackendErrorInterceptor> errorInterceptorProvider;

  public AuthSessionFactory(ProvidingModule module, Provider<Cache> cacheProvider, Provider<TokenStore> tokenStoreProvider,
      Provider<BackendAuthenticator> authenticatorProvider, Provider<BackendErrorInterceptor> errorInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    Objects.requireNonNull(module);
    // Application interceptors run in the order added, so the authenticator sees each request
    // first and gets each response last. The error interceptor sits between it and the network and
    // handles responses before the authenticator does; swapping them changes which one meets
    // failures first.
    return new OkHttpClient.Builder()
        .cache(cacheProvider.get())
        .cookieJar(tokenStoreProvider.get())
        .addInterceptor(authenticatorProvider.get())
        .addInterceptor(errorInterceptorProvider.get())
        .build();
  }
}
