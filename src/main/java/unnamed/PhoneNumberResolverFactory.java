/*
 * Builds a new PhoneNumberResolver on every get() from the TelephonyManager and Context its two
 * providers return.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Objects;

import javax.inject.Provider;

public final class PhoneNumberResolverFactory implements Provider<PhoneNumberResolver> {
  public final ProvidingModule module;
  public final Provider<TelephonyManager> telephonyManagerProvider;
  public final Provider<? extends Context> contextProvider;

  public PhoneNumberResolverFactory(ProvidingModule module, Provider<TelephonyManager> telephonyManagerProvider,
      Provider<? extends Context> contextProvider) {
    this.module = module;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneNumberResolver get() {
    TelephonyManager telephonyManager = telephonyManagerProvider.get();
    Context context = contextProvider.get();
    // The providers are asked first, so their get() calls run even when module is null and this
    // check then throws NullPointerException; the module itself is not passed on.
    Objects.requireNonNull(module);
    return new PhoneNumberResolver(telephonyManager, context);
  }
}
