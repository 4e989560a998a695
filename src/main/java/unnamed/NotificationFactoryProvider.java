/*
 * Dagger provider that returns a new WearNotificationBuilder as the NotificationFactory on each
 * get(). The module is only null-checked.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

/** Provides the builder of push notifications, with wearable actions. */
public final class NotificationFactoryProvider implements Provider<NotificationFactory> {
  public final MultibindingModule module;

  public NotificationFactoryProvider(MultibindingModule module) {
    this.module = module;
  }

  @Override
  public NotificationFactory get() {
    // A provider built with a null module throws NullPointerException here on first use.
    Objects.requireNonNull(module);
    return new WearNotificationBuilder();
  }
}
