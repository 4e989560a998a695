/*
 * Provider that builds a new BackendAuthenticator on every get(), asking identityProvider for the
 * ConversationStore each time; create wraps a provider in this factory, and newInstance constructs
 * an authenticator directly from a store already in hand.
 */
package com.telvomex.garage.touch.remote.interceptors;

import javax.inject.Provider;

import unnamed.ConversationStore;

public final class BackendAuthenticator_Factory implements Provider<BackendAuthenticator> {

  private final Provider<ConversationStore> identityProvider;

  public BackendAuthenticator_Factory(Provider<ConversationStore> identityProvider) {
    this.identityProvider = identityProvider;
  }

  @Override public BackendAuthenticator get() {
    return newInstance(identityProvider.get());
  }

  public static BackendAuthenticator_Factory create(Provider<ConversationStore> identityProvider) {
    return new BackendAuthenticator_Factory(identityProvider);
  }

  public static BackendAuthenticator newInstance(ConversationStore identity) {
    return new BackendAuthenticator(identity);
  }
}
