/*
 * Supplies a ConversationRepository for dependency injection. Each get() builds a new repository
 * from one value drawn from each of the eleven held providers. The module is not used to build
 * anything: it is only null-checked before the providers are asked.
 */
package unnamed;

import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.apis.ContactApi;
import com.telvomex.garage.touch.remote.apis.ConversationApi;
import com.telvomex.garage.touch.remote.apis.GroupApi;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Provides the ConversationRepository.
 */
public final class ConversationRepositoryFactory implements Provider<ConversationRepository> {
  /**
   * Held only so that get() can check it is present.
   */
  public final ProvidingModule module;
  public final Provider<LocalRoomDatabase> databaseProvider;
  public final Provider<ConversationApi> conversationApiProvider;
  public final Provider<AppExecutors> executorsProvider;
  /**
   * Supplies the ConversationStore argument, the fourth after the database, the conversation API
   * and the executors.
   */
  public final Provider<ConversationStore> identityStorageProvider;
  public final Provider<GroupApi> groupApiProvider;
  public final Provider<ContactSource> contactSourceProvider;
  public final Provider<ConversationMapper> mapperProvider;
  public final Provider<MessageSender> messageSenderProvider;
  public final Provider<ContactApi> contactApiProvider;
  public final Provider<SettingsStorage> settingsStorageProvider;
  /**
   * Supplies the UnseenCounter, the last constructor argument.
   */
  public final Provider<UnseenCounter> mediaStoreProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public ConversationRepositoryFactory(ProvidingModule module, Provider<LocalRoomDatabase> databaseProvider, Provider<ConversationApi> conversationApiProvider, Provider<AppExecutors> executorsProvider, Provider<ConversationStore> identityStorageProvider, Provider<GroupApi> groupApiProvider, Provider<ContactSource> contactSourceProvider, Provider<ConversationMapper> mapperProvider, Provider<MessageSender> messageSenderProvider, Provider<ContactApi> contactApiProvider, Provider<SettingsStorage> settingsStorageProvider, Provider<UnseenCounter> mediaStoreProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.conversationApiProvider = conversationApiProvider;
    this.executorsProvider = executorsProvider;
    this.identityStorageProvider = identityStorageProvider;
    this.groupApiProvider = groupApiProvider;
    this.contactSourceProvider = contactSourceProvider;
    this.mapperProvider = mapperProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.contactApiProvider = contactApiProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.mediaStoreProvider = mediaStoreProvider;
  }

  @Override
  public ConversationRepository get() {
    // Throws NullPointerException for a null module before any provider is asked for a value.
    Objects.requireNonNull(module);
    // Arguments follow the repository constructor's parameter order and are fetched left to right,
    // so if one provider throws, none after it is called.
    return new ConversationRepository(databaseProvider.get(), conversationApiProvider.get(), executorsProvider.get(), identityStorageProvider.get(), groupApiProvider.get(), contactSourceProvider.get(), mapperProvider.get(), messageSenderProvider.get(), contactApiProvider.get(), settingsStorageProvider.get(), mediaStoreProvider.get());
  }
}
