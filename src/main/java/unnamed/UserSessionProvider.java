/*
 * Provider that builds a new UserSession on each get(), taking one value from each of its three
 * injected providers in the order conversation store, image loader, settings; nothing is cached
 * here.
 */
package unnamed;

public final class UserSessionProvider implements Provider2 {

    public final Provider2<ConversationStore> conversationStoreProvider;

    public final Provider2<ImageLoader> imageLoaderProvider;

    public final Provider2<SessionSettings> settingsProvider;

    @Override
    public Object get() {
        return new UserSession(conversationStoreProvider.get(), imageLoaderProvider.get(), settingsProvider.get());
    }

    public UserSessionProvider(Provider2<ConversationStore> conversationStoreProvider, Provider2<ImageLoader> imageLoaderProvider, Provider2<SessionSettings> settingsProvider) {
        this.conversationStoreProvider = conversationStoreProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.settingsProvider = settingsProvider;
    }
}
