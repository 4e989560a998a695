/*
 * Builds a new SessionManager on each get(). Each of its seven dependencies is pulled from its own
 * Provider at that moment, not when the factory is created.
 */
package unnamed;

import android.app.NotificationManager;
import com.telvomex.garage.touch.App;

import javax.inject.Provider;

/**
 * Provides the SessionManager (sign-out and session state).
 */
public final class SessionManagerFactory implements Provider<SessionManager> {
  public final Provider<App> appProvider;
  public final Provider<ConversationStore> identityStorageProvider;
  public final Provider<EventLogger> eventLoggerProvider;
  public final Provider<GroupCache> groupCacheProvider;
  public final Provider<PreferenceStore> dataSourceProvider;
  public final Provider<NotificationManager> notificationManagerProvider;
  public final Provider<DatabaseRepository> mediaCacheProvider;

  /**
   * Only stores the providers and resolves nothing yet, so building the factory places no demand
   * on when the dependencies become available.
   */
  public SessionManagerFactory(Provider<App> appProvider, Provider<ConversationStore> identityStorageProvider, Provider<EventLogger> eventLoggerProvider, Provider<GroupCache> groupCacheProvider, Provider<PreferenceStore> dataSourceProvider, Provider<NotificationManager> notificationManagerProvider, Provider<DatabaseRepository> mediaCacheProvider) {
    this.appProvider = appProvider;
    this.identityStorageProvider = identityStorageProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.groupCacheProvider = groupCacheProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.mediaCacheProvider = mediaCacheProvider;
  }

  @Override
  public SessionManager get() {
    // Each call yields a distinct SessionManager, with arguments in the constructor's order.
    // Whether those arguments are shared instances depends on what the supplied providers return.
    return new SessionManager(appProvider.get(), identityStorageProvider.get(), eventLoggerProvider.get(), groupCacheProvider.get(), dataSourceProvider.get(), notificationManagerProvider.get(), mediaCacheProvider.get());
  }
}
