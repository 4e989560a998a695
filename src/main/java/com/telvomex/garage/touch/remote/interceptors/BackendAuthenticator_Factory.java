package com.telvomex.garage.touch.remote.interceptors;

import javax.inject.Provider;

import unnamed.ContactListener;

public final class BackendAuthenticator_Factory implements Provider<BackendAuthenticator> {

  private final Provider<ContactListener> identityProvider;

  public BackendAuthenticator_Factory(Provider<ContactListener> identityProvider) {
    this.identityProvider = identityProvider;
  }

  @Override public BackendAuthenticator get() {
    return newInstance(identityProvider.get());
  }

  public static BackendAuthenticator_Factory create(Provider<ContactListener> identityProvider) {
    return new BackendAuthenticator_Factory(identityProvider);
  }

  public static BackendAuthenticator newInstance(ContactListener identity) {
    return new BackendAuthenticator(identity);
  }
}
