package com.telvomex.garage.touch.remote;

import com.telvomex.garage.touch.remote.apis.MonetizationApi;

import unnamed.ln2;

/**
 * Each get() asks the provider again and returns a new client.
 */
public final class MonetizationClient_Factory implements ln2 {

  private final ln2<MonetizationApi> mApiProvider;

  public MonetizationClient_Factory(ln2<MonetizationApi> mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  @Override
public MonetizationClient get() {
    return newInstance(mApiProvider.get());
  }

  public static MonetizationClient_Factory create(ln2<MonetizationApi> mApiProvider) {
    return new MonetizationClient_Factory(mApiProvider);
  }

  /**
   * Skips the provider and wraps the given api directly.
   */
  public static MonetizationClient newInstance(MonetizationApi mApi) {
    return new MonetizationClient(mApi);
  }
}
