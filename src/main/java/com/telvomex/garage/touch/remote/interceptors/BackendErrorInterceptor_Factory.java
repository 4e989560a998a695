package com.telvomex.garage.touch.remote.interceptors;

import javax.inject.Provider;

import unnamed.ContactListener;

public final class BackendErrorInterceptor_Factory implements Provider<BackendErrorInterceptor> {

  private final Provider<ContactListener> identityProvider;

  public BackendErrorInterceptor_Factory(Provider<ContactListener> identityProvider) {
    this.identityProvider = identityProvider;
  }

  @Override public BackendErrorInterceptor get() {
    return newInstance(identityProvider.get());
  }

  public static BackendErrorInterceptor_Factory create(
      Provider<ContactListener> identityProvider) {
    return new BackendErrorInterceptor_Factory(identityProvider);
  }

  public static BackendErrorInterceptor newInstance(ContactListener identity) {
    return new BackendErrorInterceptor(identity);
  }
}
