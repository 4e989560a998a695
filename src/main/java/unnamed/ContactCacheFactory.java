/*
 * Provider that takes a Context from the injected provider and looks up the system ActivityManager
 * from it. A null service fails here with NullPointerException instead of being handed on.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

/** Provides-factory of the ActivityManager (applicationContextModule, app). */
public final class ContactCacheFactory implements Provider<ActivityManager> {
  public final EnumConverters module;
  public final Provider<? extends Context> provider;

  public ContactCacheFactory(EnumConverters module, Provider<? extends Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ActivityManager get() {
    Context context = provider.get();
    // The module is only checked for null; it plays no part in the lookup.
    Objects.requireNonNull(module);
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    return Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
  }
}
