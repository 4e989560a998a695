/*
 * Provider that builds a new ContactSource on each get() from the injected ContentResolver and
 * PhoneNumberResolver providers, after checking the module is present. Since ContactSource caches
 * its entries per instance, each new instance reads the address book again on its first load().
 */
package unnamed;

import android.content.ContentResolver;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Provides the reader of the device address book.
 */
public final class ContactSourceFactory implements Provider<ContactSource> {
  public final ProvidingModule module;
  public final Provider<ContentResolver> contentResolverProvider;
  public final Provider<PhoneNumberResolver> phoneNumberResolverProvider;

  public ContactSourceFactory(ProvidingModule module, Provider<ContentResolver> contentResolverProvider, Provider<PhoneNumberResolver> phoneNumberResolverProvider) {
    this.module = module;
    this.contentResolverProvider = contentResolverProvider;
    this.phoneNumberResolverProvider = phoneNumberResolverProvider;
  }

  @Override
  public ContactSource get() {
    Objects.requireNonNull(module);
    return new ContactSource(contentResolverProvider.get(), phoneNumberResolverProvider.get());
  }
}
