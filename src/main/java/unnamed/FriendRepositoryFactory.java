/*
 * Builds a FriendRepository by pulling one instance from each provider and passing them to a new
 * ContactRepository2. The constructor only stores the module and the providers and resolves
 * nothing, so no dependency is created until get() runs. Each get() call builds a new repository
 * from whatever the providers return at that moment. The module is checked for null but not
 * otherwise used.
 */
package unnamed;

import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.apis.ContactApi;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Provides the FriendRepository, the app's ContactRepository2.
 */
public final class FriendRepositoryFactory implements Provider<FriendRepository> {
  public final ProvidingModule module;
  /**
   * This and conversationDaoProvider both supply a ConversationDao but go to different
   * ContactRepository2 parameters, so swapping them compiles yet changes which instance fills
   * which role.
   */
  public final Provider<ConversationDao> groupRepositoryProvider;
  public final Provider<ContactSource> contactSourceProvider;
  public final Provider<LocalRoomDatabase> databaseProvider;
  public final Provider<ConversationDao> conversationDaoProvider;
  public final Provider<ParticipantDao> participantDaoProvider;
  public final Provider<MessageDao> messageStoreProvider;
  public final Provider<ContactApi> contactApiProvider;
  public final Provider<ProfileRepository> profileRepositoryProvider;
  public final Provider<ConversationStore> identityStorageProvider;
  public final Provider<ConversationMapper> storageHelperProvider;
  public final Provider<ConversationRepository> conversationRepositoryProvider;
  public final Provider<SettingsStorage> settingsStorageProvider;
  public final Provider<AppExecutors> executorsProvider;

  /**
   * Stores each argument as given, with no null checks; a null provider only fails when get()
   * calls it.
   */
  public FriendRepositoryFactory(ProvidingModule module, Provider<ConversationDao> groupRepositoryProvider, Provider<ContactSource> contactSourceProvider, Provider<LocalRoomDatabase> databaseProvider, Provider<ConversationDao> conversationDaoProvider, Provider<ParticipantDao> participantDaoProvider, Provider<MessageDao> messageStoreProvider, Provider<ContactApi> contactApiProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<ConversationStore> identityStorageProvider, Provider<ConversationMapper> storageHelperProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<SettingsStorage> settingsStorageProvider, Provider<AppExecutors> executorsProvider) {
    this.module = module;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.contactSourceProvider = contactSourceProvider;
    this.databaseProvider = databaseProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.participantDaoProvider = participantDaoProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.contactApiProvider = contactApiProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.identityStorageProvider = identityStorageProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public FriendRepository get() {
    // A null module makes get() throw a NullPointerException before any provider is asked for a
    // value.
    Objects.requireNonNull(module);
    // Arguments follow ContactRepository2's parameter order, not this constructor's: the contact
    // source comes first, ahead of groupRepositoryProvider's value. Both ConversationDao providers
    // are resolved separately, so they can yield distinct instances.
    return new ContactRepository2(contactSourceProvider.get(), groupRepositoryProvider.get(), databaseProvider.get(), conversationDaoProvider.get(), participantDaoProvider.get(), messageStoreProvider.get(), contactApiProvider.get(), profileRepositoryProvider.get(), identityStorageProvider.get(), storageHelperProvider.get(), conversationRepositoryProvider.get(), settingsStorageProvider.get(), executorsProvider.get());
  }
}
