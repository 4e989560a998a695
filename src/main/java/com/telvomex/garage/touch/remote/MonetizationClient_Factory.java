/*
 * Dependency-injection provider that constructs a new MonetizationClient on each get(), taking the
 * API from the wrapped provider every time.
 */
package com.telvomex.garage.touch.remote;

import com.telvomex.garage.touch.remote.apis.MonetizationApi;

import javax.inject.Provider;

public final class MonetizationClient_Factory implements Provider<MonetizationClient> {

  private final Provider<MonetizationApi> mApiProvider;

  public MonetizationClient_Factory(Provider<MonetizationApi> mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  @Override
  public MonetizationClient get() {
    // The API provider is consulted on every call, so sharing depends on how that provider is
    // scoped.
    return newInstance(mApiProvider.get());
  }

  public static MonetizationClient_Factory create(Provider<MonetizationApi> mApiProvider) {
    return new MonetizationClient_Factory(mApiProvider);
  }

  public static MonetizationClient newInstance(MonetizationApi mApi) {
    return new MonetizationClient(mApi);
  }
}
