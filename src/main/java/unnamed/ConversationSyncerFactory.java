/*
 * Supplies the AppWorkerFactory that WorkManager workers get their dependencies from. Its sixteen
 * providers are kept unused until get(). Each get() then asks every provider once, in constructor
 * order, and passes the resulting instances to a new AppWorkerFactory. The worker factory
 * therefore holds fixed instances rather than providers, so every worker it serves sees the
 * dependencies resolved at that moment.
 */
package unnamed;

import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.MonetizationClient;
import com.telvomex.garage.touch.remote.UserProfileService;
import com.telvomex.garage.touch.remote.apis.ConversationApi;

import javax.inject.Provider;

/**
 * Provides the WorkManager worker factory, which hands the workers of sync/workers their dependencies.
 */
public final class ConversationSyncerFactory implements Provider<AppWorkerFactory> {
  public final Provider<BackendClient> backendClientProvider;
  public final Provider<ConversationDao> conversationDaoProvider;
  public final Provider<VideoDao> videoDaoProvider;
  /**
   * Supplies the BaseEntityDao argument, fourth in order after the conversation and video DAOs.
   */
  public final Provider<BaseEntityDao> videoStatusDaoProvider;
  /**
   * Supplies the UploadDaoBase argument that follows the BaseEntityDao.
   */
  public final Provider<UploadDaoBase> videoUploadDaoProvider;
  public final Provider<ConversationApi> conversationApiProvider;
  public final Provider<ConversationRepository> conversationRepositoryProvider;
  public final Provider<VideoRepository> videoRepositoryProvider;
  /**
   * The wildcard accepts a provider of any PokeRepository subtype; its value is passed on as a
   * PokeRepository.
   */
  public final Provider<? extends PokeRepository> pokeRepositoryProvider;
  public final Provider<FriendRepository> friendRepositoryProvider;
  public final Provider<InAppNotifications> inAppNotificationsProvider;
  public final Provider<DeviceRepository> deviceRepositoryProvider;
  public final Provider<MonetizationClient> monetizationClientProvider;
  /**
   * Supplies the AnalyticsTracker argument, fourteenth in constructor order.
   */
  public final Provider<AnalyticsTracker> subscriptionPreferencesProvider;
  public final Provider<UserProfileService> userProfileServiceProvider;
  /**
   * Supplies the ConversationStore, the last constructor argument.
   */
  public final Provider<ConversationStore> identityProvider;

  /**
   * Stores each provider without checking or calling it; a null provider fails only when get()
   * dereferences it.
   */
  public ConversationSyncerFactory(Provider<BackendClient> backendClientProvider, Provider<ConversationDao> conversationDaoProvider, Provider<VideoDao> videoDaoProvider, Provider<BaseEntityDao> videoStatusDaoProvider, Provider<UploadDaoBase> videoUploadDaoProvider, Provider<ConversationApi> conversationApiProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<VideoRepository> videoRepositoryProvider, Provider<? extends PokeRepository> pokeRepositoryProvider, Provider<FriendRepository> friendRepositoryProvider, Provider<InAppNotifications> inAppNotificationsProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<MonetizationClient> monetizationClientProvider, Provider<AnalyticsTracker> subscriptionPreferencesProvider, Provider<UserProfileService> userProfileServiceProvider, Provider<ConversationStore> identityProvider) {
    this.backendClientProvider = backendClientProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.videoDaoProvider = videoDaoProvider;
    this.videoStatusDaoProvider = videoStatusDaoProvider;
    this.videoUploadDaoProvider = videoUploadDaoProvider;
    this.conversationApiProvider = conversationApiProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.pokeRepositoryProvider = pokeRepositoryProvider;
    this.friendRepositoryProvider = friendRepositoryProvider;
    this.inAppNotificationsProvider = inAppNotificationsProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.monetizationClientProvider = monetizationClientProvider;
    this.subscriptionPreferencesProvider = subscriptionPreferencesProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.identityProvider = identityProvider;
  }

  @Override
  public AppWorkerFactory get() {
    // Argument order must match the AppWorkerFactory constructor. Providers are called in this
    // order, so a failure stops the remaining ones from being asked, and each call yields a
    // separate worker factory.
    return new AppWorkerFactory(backendClientProvider.get(), conversationDaoProvider.get(), videoDaoProvider.get(), videoStatusDaoProvider.get(), videoUploadDaoProvider.get(), conversationApiProvider.get(), conversationRepositoryProvider.get(), videoRepositoryProvider.get(), pokeRepositoryProvider.get(), friendRepositoryProvider.get(), inAppNotificationsProvider.get(), deviceRepositoryProvider.get(), monetizationClientProvider.get(), subscriptionPreferencesProvider.get(), userProfileServiceProvider.get(), identityProvider.get());
  }
}
