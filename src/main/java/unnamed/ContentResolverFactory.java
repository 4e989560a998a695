/*
 * Provider that gets a Context from the injected provider and returns that Context's
 * ContentResolver. A null resolver is turned into a NullPointerException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

/**
 * The ContentResolver provides-factory (apiClientModule, app); ApplicationModule passes index 1.
 */
public final class ContentResolverFactory implements Provider {
  public final Object module;
  public final Provider<?> provider;
  public final int index;

  public ContentResolverFactory(Object module, Provider<?> provider, int index) {
    this.module = module;
    this.provider = provider;
    this.index = index;
  }

  @Override
  public Object get() {
    // The provider must yield a Context; any other object makes this cast throw
    // ClassCastException.
    Context context = (Context) provider.get();
    Objects.requireNonNull(module);
    ContentResolver resolver = context.getContentResolver();
    return Objects.requireNonNull(resolver, "Cannot return null from a non-@Nullable @Provides method");
  }
}
