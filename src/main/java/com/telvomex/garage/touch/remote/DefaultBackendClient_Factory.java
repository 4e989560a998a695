/*
 * Dependency-injection provider that builds a DefaultBackendClient from four other providers. Each
 * get() asks every provider again and constructs a fresh client, so whether instances are shared
 * depends on those providers, not on this class.
 */
package com.telvomex.garage.touch.remote;

import com.telvomex.garage.touch.remote.apis.BackendApi;
import com.telvomex.garage.touch.remote.apis.MediaApi;

import javax.inject.Provider;

import unnamed.PhoneNumberResolver;

public final class DefaultBackendClient_Factory implements Provider<DefaultBackendClient> {

  private final Provider<BackendApi> backendApi;

  private final Provider<MediaApi> mediaApi;

  private final Provider<PhoneNumberResolver> numberResolver;

  private final Provider<PasswordGenerator> passwordGenerator;

  public DefaultBackendClient_Factory(
      Provider<BackendApi> backendApiProvider,
      Provider<MediaApi> mediaApiProvider,
      Provider<PhoneNumberResolver> numberResolverProvider,
      Provider<PasswordGenerator> passwordGeneratorProvider) {
    this.backendApi = backendApiProvider;
    this.mediaApi = mediaApiProvider;
    this.numberResolver = numberResolverProvider;
    this.passwordGenerator = passwordGeneratorProvider;
  }

  /**
   * Calls each of the four providers once per call, in constructor order, then delegates to
   * newInstance.
   */
  @Override
  public DefaultBackendClient get() {
    return newInstance(backendApi.get(), mediaApi.get(), numberResolver.get(), passwordGenerator.get());
  }

  /**
   * Static entry point that only wraps the providers; no client is built until get().
   */
  public static DefaultBackendClient_Factory create(
      Provider<BackendApi> backendApiProvider,
      Provider<MediaApi> mediaApiProvider,
      Provider<PhoneNumberResolver> numberResolverProvider,
      Provider<PasswordGenerator> passwordGeneratorProvider) {
    return new DefaultBackendClient_Factory(backendApiProvider, mediaApiProvider, numberResolverProvider, passwordGeneratorProvider);
  }

  /**
   * Builds a client directly from ready instances, skipping the providers.
   */
  public static DefaultBackendClient newInstance(BackendApi backendApi, MediaApi mediaApi, PhoneNumberResolver numberResolver, PasswordGenerator passwordGenerator) {
    return new DefaultBackendClient(backendApi, mediaApi, numberResolver, passwordGenerator);
  }
}
