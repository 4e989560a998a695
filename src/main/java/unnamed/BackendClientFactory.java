/*
 * Provider of the BackendClient: each get() pulls the backend API, media API, phone-number
 * resolver and password generator from their providers and passes them to a new
 * DefaultBackendClient. The module is only checked for null and is not otherwise used.
 */
package unnamed;

import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.DefaultBackendClient;
import com.telvomex.garage.touch.remote.PasswordGenerator;
import com.telvomex.garage.touch.remote.apis.BackendApi;
import com.telvomex.garage.touch.remote.apis.MediaApi;

import java.util.Objects;

import javax.inject.Provider;

/** Provides the BackendClient, the app's DefaultBackendClient. */
public final class BackendClientFactory implements Provider<BackendClient> {
  public final ProvidingModule module;
  public final Provider<BackendApi> backendApiProvider;
  public final Provider<MediaApi> mediaApiProvider;
  public final Provider<PhoneNumberResolver> phoneNumberResolverProvider;
  public final Provider<PasswordGenerator> passwordGeneratorProvider;

  public BackendClientFactory(ProvidingModule module, Provider<BackendApi> backendApiProvider, Provider<MediaApi> mediaApiProvider,
      Provider<PhoneNumberResolver> phoneNumberResolverProvider, Provider<PasswordGenerator> passwordGeneratorProvider) {
    this.module = module;
    this.backendApiProvider = backendApiProvider;
    this.mediaApiProvider = mediaApiProvider;
    this.phoneNumberResolverProvider = phoneNumberResolverProvider;
    this.passwordGeneratorProvider = passwordGeneratorProvider;
  }

  @Override
  public BackendClient get() {
    // The four dependencies are fetched in this order on every call, and every call constructs a
    // new client, so two get() calls never return the same client object.
    BackendApi backendApi = backendApiProvider.get();
    MediaApi mediaApi = mediaApiProvider.get();
    PhoneNumberResolver resolver = phoneNumberResolverProvider.get();
    PasswordGenerator generator = passwordGeneratorProvider.get();
    // Throws NullPointerException when the module is null, even though the module adds nothing to
    // the client being built.
    Objects.requireNonNull(module);
    return new DefaultBackendClient(backendApi, mediaApi, resolver, generator);
  }
}
