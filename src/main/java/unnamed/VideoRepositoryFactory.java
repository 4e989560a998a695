/*
 * Builds the repository for dependency injection: it keeps one Provider per dependency and, on
 * each get(), takes a value from every provider and passes them to a new VideoRepository2. get()
 * keeps no instance, so whether repositories or their dependencies are shared depends on the
 * providers and on how this factory is bound. The module is only null-checked and plays no part in
 * building the repository.
 */
package unnamed;

import com.telvomex.garage.touch.App;
import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.apis.ConversationApi;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Provides the VideoRepository, the app's VideoRepository2.
 */
public final class VideoRepositoryFactory implements Provider<VideoRepository> {
  /**
   * Kept so that get() fails fast with NullPointerException if the module was null.
   */
  public final ProvidingModule module;
  public final Provider<App> appProvider;
  public final Provider<LocalRoomDatabase> databaseProvider;
  public final Provider<VideoDao> videoDaoProvider;
  public final Provider<BaseEntityDao> pendingEventDaoProvider;
  public final Provider<UploadDaoBase> mediaRecordDaoProvider;
  public final Provider<ConversationDao> conversationDaoProvider;
  public final Provider<AppExecutors> executorsProvider;
  public final Provider<ConversationStore> identityStorageProvider;
  public final Provider<BackendClient> backendClientProvider;
  public final Provider<ConversationApi> conversationApiProvider;
  public final Provider<AppEventBus> eventBusProvider;
  public final Provider<UnseenCounter> mediaStoreProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created before get().
   */
  public VideoRepositoryFactory(ProvidingModule module, Provider<App> appProvider, Provider<LocalRoomDatabase> databaseProvider, Provider<VideoDao> videoDaoProvider, Provider<BaseEntityDao> pendingEventDaoProvider, Provider<UploadDaoBase> mediaRecordDaoProvider, Provider<ConversationDao> conversationDaoProvider, Provider<AppExecutors> executorsProvider, Provider<ConversationStore> identityStorageProvider, Provider<BackendClient> backendClientProvider, Provider<ConversationApi> conversationApiProvider, Provider<AppEventBus> eventBusProvider, Provider<UnseenCounter> mediaStoreProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.databaseProvider = databaseProvider;
    this.videoDaoProvider = videoDaoProvider;
    this.pendingEventDaoProvider = pendingEventDaoProvider;
    this.mediaRecordDaoProvider = mediaRecordDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.executorsProvider = executorsProvider;
    this.identityStorageProvider = identityStorageProvider;
    this.backendClientProvider = backendClientProvider;
    this.conversationApiProvider = conversationApiProvider;
    this.eventBusProvider = eventBusProvider;
    this.mediaStoreProvider = mediaStoreProvider;
  }

  @Override
  public VideoRepository get() {
    Objects.requireNonNull(module);
    // Arguments must follow VideoRepository2's constructor order: the twelve provided values in
    // field order, module excluded; each call to get() asks every provider again.
    return new VideoRepository2(appProvider.get(), databaseProvider.get(), videoDaoProvider.get(), pendingEventDaoProvider.get(), mediaRecordDaoProvider.get(), conversationDaoProvider.get(), executorsProvider.get(), identityStorageProvider.get(), backendClientProvider.get(), conversationApiProvider.get(), eventBusProvider.get(), mediaStoreProvider.get());
  }
}
