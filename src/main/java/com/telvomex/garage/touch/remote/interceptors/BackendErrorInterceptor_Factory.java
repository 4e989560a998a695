/*
 * Provider that creates a fresh BackendErrorInterceptor on every get() from the ConversationStore
 * that identityProvider returns. Each such interceptor builds its own TokenRefreshService, while
 * the refresh lock stays shared because it is static.
 */
package com.telvomex.garage.touch.remote.interceptors;

import javax.inject.Provider;

import unnamed.ConversationStore;

public final class BackendErrorInterceptor_Factory implements Provider<BackendErrorInterceptor> {

  private final Provider<ConversationStore> identityProvider;

  public BackendErrorInterceptor_Factory(Provider<ConversationStore> identityProvider) {
    this.identityProvider = identityProvider;
  }

  @Override public BackendErrorInterceptor get() {
    return newInstance(identityProvider.get());
  }

  public static BackendErrorInterceptor_Factory create(
      Provider<ConversationStore> identityProvider) {
    return new BackendErrorInterceptor_Factory(identityProvider);
  }

  public static BackendErrorInterceptor newInstance(ConversationStore identity) {
    return new BackendErrorInterceptor(identity);
  }
}
