/*
 * Builds the app's shared object graph in one constructor. Each helper is created after the ones
 * it needs and is kept in a public field. The context is wrapped once, and that module feeds the
 * session store, the location and network helpers, the contact repository and the group
 * coordinator. One event store provider, made from the two helpers, goes to the repository and
 * into several argument slots of each coordinator. The message sender provider is made last, from
 * the three coordinators.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class AppComponents extends AppComponentsBase {
    /**
     * A field initializer runs before the constructor body, so this provider is already set when
     * the constructor reads it into executorProvider.
     */
    public InstanceProvider<Executor> ioExecutor = Providers.provider(ThreadPools.Holder.IO);
    public AppContextModule appContext;
    public SessionStore sessionStore;
    public InstanceProvider databaseProvider;
    public LocationHelper locationHelper;
    public NetworkHelper networkHelper;
    public InstanceProvider<EventStore> repositoryProvider;
    public PreferenceStore preferenceStore;
    public ContactRepository contactRepository;
    public ConversationCoordinator conversationCoordinator;
    public GroupCoordinator groupCoordinator;
    public SyncCoordinator syncCoordinator;
    public InstanceProvider<MessageSender> messageSenderProvider;

    public AppComponents(Context context) {
        // A null context fails here with a NullPointerException, before any field is assigned.
        Objects.requireNonNull(context, "instance cannot be null");
        AppContextModule appContextModule = new AppContextModule<>(context);
        this.appContext = appContextModule;
        SessionStore sessionStore = new SessionStore(appContextModule);
        this.sessionStore = sessionStore;
        SessionStoreFactory sessionStoreFactory = new SessionStoreFactory(appContextModule, sessionStore);
        // The database provider wraps a factory built from the context module and the session
        // store, not a finished instance.
        this.databaseProvider = Providers.provider(sessionStoreFactory);
        LocationHelper locationHelper = new LocationHelper(this.appContext);
        this.locationHelper = locationHelper;
        NetworkHelper networkHelper = new NetworkHelper(this.appContext);
        this.networkHelper = networkHelper;
        RepositoryFactory repositoryFactory = new RepositoryFactory(locationHelper, networkHelper);
        // This single provider goes to the contact repository and more than once to each
        // coordinator below.
        InstanceProvider eventStoreProvider = Providers.provider(repositoryFactory);
        this.repositoryProvider = eventStoreProvider;
        PreferenceStore preferenceStore = new PreferenceStore();
        this.preferenceStore = preferenceStore;
        AppContextModule contextModule = this.appContext;
        ContactRepository contactRepository = new ContactRepository(contextModule, eventStoreProvider, preferenceStore);
        this.contactRepository = contactRepository;
        InstanceProvider<Executor> executorProvider = this.ioExecutor;
        InstanceProvider sessionProvider = this.databaseProvider;
        // The contact repository is built before the coordinators because all three take it.
        ConversationCoordinator conversationCoordinator = new ConversationCoordinator(executorProvider, sessionProvider, contactRepository, eventStoreProvider, eventStoreProvider);
        this.conversationCoordinator = conversationCoordinator;
        GroupCoordinator groupCoordinator = new GroupCoordinator(contextModule, sessionProvider, eventStoreProvider, contactRepository, executorProvider, eventStoreProvider, eventStoreProvider);
        this.groupCoordinator = groupCoordinator;
        SyncCoordinator syncCoordinator = new SyncCoordinator(executorProvider, eventStoreProvider, contactRepository, eventStoreProvider);
        this.syncCoordinator = syncCoordinator;
        // This comes last because the factory needs all three coordinators.
        this.messageSenderProvider = Providers.provider(new MessageSenderFactory(conversationCoordinator, groupCoordinator, syncCoordinator));
    }
}
