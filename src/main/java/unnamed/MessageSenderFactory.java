package unnamed;

import com.telvomex.garage.touch.remote.apis.ConversationApi;
import com.telvomex.garage.touch.remote.apis.PokeApi;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Provides the MessageSender (messages and pokes).
 */
public final class MessageSenderFactory implements Provider<MessageSender> {
  public final ProvidingModule module;
  public final Provider<ConversationStore> identityStorageProvider;
  public final Provider<ConversationApi> conversationApiProvider;
  public final Provider<PokeApi> pokeApiProvider;
  public final Provider<BaseDao> baseDaoProvider;
  public final Provider<ConversationDao> conversationDaoProvider;
  public final Provider<MessageStore> messageStoreProvider;
  public final Provider<BlockListStore> blockListStoreProvider;
  public final Provider<ContactCache> contactCacheProvider;
  public final Provider<AppExecutors> executorsProvider;

  public MessageSenderFactory(ProvidingModule module, Provider<ConversationStore> identityStorageProvider, Provider<ConversationApi> conversationApiProvider, Provider<PokeApi> pokeApiProvider, Provider<BaseDao> baseDaoProvider, Provider<ConversationDao> conversationDaoProvider, Provider<MessageStore> messageStoreProvider, Provider<BlockListStore> blockListStoreProvider, Provider<ContactCache> contactCacheProvider, Provider<AppExecutors> executorsProvider) {
    this.module = module;
    this.identityStorageProvider = identityStorageProvider;
    this.conversationApiProvider = conversationApiProvider;
    this.pokeApiProvider = pokeApiProvider;
    this.baseDaoProvider = baseDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.blockListStoreProvider = blockListStoreProvider;
    this.contactCacheProvider = contactCacheProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public MessageSender get() {
    Objects.requireNonNull(module);
    return new MessageSender(identityStorageProvider.get(), conversationApiProvider.get(), pokeApiProvider.get(), baseDaoProvider.get(), conversationDaoProvider.get(), messageStoreProvider.get(), blockListStoreProvider.get(), contactCacheProvider.get(), executorsProvider.get());
  }
}
