package com.telvomex.garage.touch.remote;

import com.telvomex.garage.touch.remote.apis.BackendApi;
import com.telvomex.garage.touch.remote.apis.MediaApi;

import unnamed.NumberResolver;
import unnamed.ln2;

/**
 * Each get() calls every provider again and builds a new client from whatever they return at that
 * moment.
 */
public final class DefaultBackendClient_Factory implements ln2 {

  private final ln2<BackendApi> backendApi;

  private final ln2<MediaApi> mediaApi;

  private final ln2<NumberResolver> numberResolver;

  private final ln2<PasswordGenerator> passwordGenerator;

  public DefaultBackendClient_Factory(
      ln2<BackendApi> backendApiProvider,
      ln2<MediaApi> mediaApiProvider,
      ln2<NumberResolver> numberResolverProvider,
      ln2<PasswordGenerator> passwordGeneratorProvider) {
    this.backendApi = backendApiProvider;
    this.mediaApi = mediaApiProvider;
    this.numberResolver = numberResolverProvider;
    this.passwordGenerator = passwordGeneratorProvider;
  }

  @Override
public DefaultBackendClient get() {
    return newInstance(backendApi.get(), mediaApi.get(), numberResolver.get(), passwordGenerator.get());
  }

  /**
   * Only stores the providers. None of them is called until get().
   */
  public static DefaultBackendClient_Factory create(
      ln2<BackendApi> backendApiProvider,
      ln2<MediaApi> mediaApiProvider,
      ln2<NumberResolver> numberResolverProvider,
      ln2<PasswordGenerator> passwordGeneratorProvider) {
    return new DefaultBackendClient_Factory(backendApiProvider, mediaApiProvider, numberResolverProvider, passwordGeneratorProvider);
  }

  /**
   * Builds a client directly from ready instances and skips the providers.
   */
  public static DefaultBackendClient newInstance(BackendApi backendApi, MediaApi mediaApi, NumberResolver numberResolver, PasswordGenerator passwordGenerator) {
    return new DefaultBackendClient(backendApi, mediaApi, numberResolver, passwordGenerator);
  }
}
