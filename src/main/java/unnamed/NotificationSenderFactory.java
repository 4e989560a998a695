/*
 * One Provider serving two bindings, chosen by which constructor built it. A null module means
 * get() builds a NotificationSender from three providers. A non-null module means get() returns a
 * set of two handler contributions. The fields are reused across both modes, so first is null in
 * set mode and module is null in sender mode.
 */
package unnamed;

import android.app.NotificationManager;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

/**
 * R8-merged factories: (notificationManager, notificationFactory, sessionFactory) the
 * NotificationSender; (multibindingModule, eventDispatcher, chatController) the multibound set of
 * handlers App registers on the notification bus.
 */
public final class NotificationSenderFactory implements Provider {
  public final MultibindingModule module;
  public final Provider<?> first;
  public final Provider<?> second;
  public final Provider<?> third;

  public NotificationSenderFactory(Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationFactory> notificationFactoryProvider, Provider<SessionFactory> sessionFactoryProvider) {
    this.module = null;
    this.first = notificationManagerProvider;
    this.second = notificationFactoryProvider;
    this.third = sessionFactoryProvider;
  }

  public NotificationSenderFactory(MultibindingModule module, Provider<?> eventDispatcherProvider, Provider<?> chatControllerProvider) {
    this.module = module;
    this.first = null;
    this.second = eventDispatcherProvider;
    this.third = chatControllerProvider;
  }

  @Override
  public Object get() {
    // The module doubles as the mode flag, since the sender constructor always leaves it null.
    if (module == null) {
      return new NotificationSender((NotificationManager) first.get(), (NotificationFactory) second.get(),
          (SessionFactory) third.get());
    }
    // Each get() builds a new set and pulls fresh values. LinkedHashSet keeps contribution order,
    // and it keeps only one entry if both providers return the same instance. A null contribution
    // throws NullPointerException rather than entering the set.
    Set<Object> handlers = new LinkedHashSet<>();
    handlers.add(Objects.requireNonNull(second.get(), "Set contributions cannot be null"));
    handlers.add(Objects.requireNonNull(third.get(), "Set contributions cannot be null"));
    return handlers;
  }
}
