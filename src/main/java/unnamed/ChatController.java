/*
 * Assembles a PushEventHandler from the twelve providers held in its fields. get() first
 * constructs a new handler with only the context. It then asks each remaining provider for an
 * instance and assigns it to a public field of the handler before returning it. No provider is
 * consulted until get() runs, and every call builds a fresh handler and asks all providers again.
 */
package unnamed;

import android.content.Context;

import com.telvomex.garage.touch.remote.BackendClient;

import javax.inject.Provider;

/**
 * Factory of the PushEventHandler that App registers on the push bus: built from the context,
 * then its collaborator fields are injected.
 */
public final class ChatController implements Provider<PushEventHandler> {
  /**
   * Bounded wildcard, so a provider of any Context subtype can be passed; get() only needs a
   * Context from it.
   */
  public final Provider<? extends Context> contextProvider;
  public final Provider<FriendRepository> friendRepositoryProvider;
  public final Provider<? extends PokeRepository> pokeRepositoryProvider;
  public final Provider<VideoRepository> videoRepositoryProvider;
  public final Provider<ConversationRepository> conversationRepositoryProvider;
  public final Provider<UnseenCounter> unseenCounterProvider;
  /**
   * Despite its name this supplies the ConversationStore, which the conversation presenter treats
   * as the signed-in user; get() puts it in the handler's currentUser field.
   */
  public final Provider<ConversationStore> identityProvider;
  public final Provider<BackendClient> backendClientProvider;
  public final Provider<SessionManager> sessionManagerProvider;
  public final Provider<AppExecutors> executorsProvider;
  public final Provider<PushNotifier> notifierProvider;
  public final Provider<SettingsStorage> settingsStorageProvider;

  public ChatController(Provider<? extends Context> contextProvider, Provider<FriendRepository> friendRepositoryProvider,
      Provider<? extends PokeRepository> pokeRepositoryProvider, Provider<VideoRepository> videoRepositoryProvider,
      Provider<ConversationRepository> conversationRepositoryProvider, Provider<UnseenCounter> unseenCounterProvider,
      Provider<ConversationStore> identityProvider, Provider<BackendClient> backendClientProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<AppExecutors> executorsProvider,
      Provider<PushNotifier> notifierProvider, Provider<SettingsStorage> settingsStorageProvider) {
    this.contextProvider = contextProvider;
    this.friendRepositoryProvider = friendRepositoryProvider;
    this.pokeRepositoryProvider = pokeRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.unseenCounterProvider = unseenCounterProvider;
    this.identityProvider = identityProvider;
    this.backendClientProvider = backendClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.executorsProvider = executorsProvider;
    this.notifierProvider = notifierProvider;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public PushEventHandler get() {
    // Only the context goes through the constructor. The collaborators below are assigned after it
    // returns, so the constructor cannot use them.
    PushEventHandler handler = new PushEventHandler(contextProvider.get());
    handler.asyncExecutor = executorsProvider.get();
    handler.currentUser = identityProvider.get();
    // Handler field names do not follow the provider names: the ConversationRepository goes into
    // conversationStore, the FriendRepository into contactStore, the UnseenCounter into
    // friendStore and the SettingsStorage into presenceHandler. Keep these pairings when renaming
    // either side.
    handler.conversationStore = conversationRepositoryProvider.get();
    handler.contactStore = friendRepositoryProvider.get();
    handler.pokeStore = pokeRepositoryProvider.get();
    handler.videoStore = videoRepositoryProvider.get();
    handler.friendStore = unseenCounterProvider.get();
    handler.backendClient = backendClientProvider.get();
    handler.notifier = notifierProvider.get();
    handler.presenceHandler = settingsStorageProvider.get();
    handler.sessionManager = sessionManagerProvider.get();
    return handler;
  }
}
