/*
 * Dependency provider that builds the poke and message repository: on each get it pulls every
 * dependency from its own provider and constructs a new MessageSender from them.
 */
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
  public final Provider<BaseDao> pokeViewDaoProvider;
  public final Provider<ConversationDao> conversationDaoProvider;
  public final Provider<MessageDao> pokeDaoProvider;
  public final Provider<AppExecutors> executorsProvider;

  public MessageSenderFactory(ProvidingModule module, Provider<ConversationStore> identityStorageProvider, Provider<ConversationApi> conversationApiProvider, Provider<PokeApi> pokeApiProvider, Provider<BaseDao> pokeViewDaoProvider, Provider<ConversationDao> conversationDaoProvider, Provider<MessageDao> pokeDaoProvider, Provider<AppExecutors> executorsProvider) {
    this.module = module;
    this.identityStorageProvider = identityStorageProvider;
    this.conversationApiProvider = conversationApiProvider;
    this.pokeApiProvider = pokeApiProvider;
    this.pokeViewDaoProvider = pokeViewDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.pokeDaoProvider = pokeDaoProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public MessageSender get() {
    // The module is only null-checked; it adds nothing else to the result.
    Objects.requireNonNull(module);
    // Arguments are positional and must follow the constructor's order; the identity storage
    // becomes the sender's currentUser, which tells sent pokes from received ones. Whether
    // repeated calls share dependencies depends on how each provider scopes them.
    return new MessageSender(identityStorageProvider.get(), conversationApiProvider.get(), pokeApiProvider.get(), pokeViewDaoProvider.get(), conversationDaoProvider.get(), pokeDaoProvider.get(), executorsProvider.get());
  }
}
