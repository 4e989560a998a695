/*
 * Builds the app's whole dependency graph by hand and injects each component class keyed in
 * buildInjectorMap. The constructor first creates one injector provider per component, then wires
 * every shared binding once, in dependency order, mostly as DoubleCheck-cached providers stored in
 * public fields. inject hands the App a DispatchingAndroidInjector from buildInjectorMap, which
 * maps each component class to its injector provider. Each nested factory casts and null-checks
 * the component and returns a per-component injector. That injector's inject method reads the
 * shared module fields and assigns bindings, or presenters built from them, to the component.
 * Every cached binding lives as long as this module instance, so all components see the same
 * repositories, APIs and stores.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.telvomex.garage.touch.App;
import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.blockedfriends.BlockedContactActivity;
import com.telvomex.garage.touch.card.addmember.SelectMemberActivity;
import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.card.group.GroupCardActivity;
import com.telvomex.garage.touch.card.rename.RenameGroupActivity;
import com.telvomex.garage.touch.card.welcomevideo.InviteMemberVideoActivity;
import com.telvomex.garage.touch.common.webhelper.CommonWebViewActivity;
import com.telvomex.garage.touch.conversation.forwarding.ForwardMessageActivity;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.creategroup.givename.GroupNameActivity;
import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;
import com.telvomex.garage.touch.creategroup.selectfriends.GroupFriendsActivity;
import com.telvomex.garage.touch.deleteaccount.AccountDeleteActivity;
import com.telvomex.garage.touch.deleteaccount.confirm.AccountDeleteConfirmActivity;
import com.telvomex.garage.touch.devices.DevicesActivity;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.notifications.PushNotificationService;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.profile.ProfileActivity;
import com.telvomex.garage.touch.profile.renameuser.RenameUserActivity;
import com.telvomex.garage.touch.profile.settings.BaseSettingsActivity;
import com.telvomex.garage.touch.profile.settings.LicensesActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.MonetizationClient;
import com.telvomex.garage.touch.remote.MonetizationClient_Factory;
import com.telvomex.garage.touch.remote.PasswordGenerator;
import com.telvomex.garage.touch.remote.UserProfileService;
import com.telvomex.garage.touch.remote.apis.BackendApi;
import com.telvomex.garage.touch.remote.apis.ContactApi;
import com.telvomex.garage.touch.remote.apis.ConversationApi;
import com.telvomex.garage.touch.remote.apis.GroupApi;
import com.telvomex.garage.touch.remote.apis.MediaApi;
import com.telvomex.garage.touch.remote.apis.MonetizationApi;
import com.telvomex.garage.touch.remote.apis.PokeApi;
import com.telvomex.garage.touch.remote.apis.UserApi;
import com.telvomex.garage.touch.remote.interceptors.BackendAuthenticator_Factory;
import com.telvomex.garage.touch.remote.interceptors.BackendErrorInterceptor_Factory;
import com.telvomex.garage.touch.sharenian.ShareNianActivity;
import com.telvomex.garage.touch.signup.AccountCreatedScreen;
import com.telvomex.garage.touch.signup.DenyCameraActivity;
import com.telvomex.garage.touch.signup.DenySyncContactsActivity;
import com.telvomex.garage.touch.signup.NameActivity;
import com.telvomex.garage.touch.signup.PhoneNumberActivity;
import com.telvomex.garage.touch.signup.PreAvatarActivity;
import com.telvomex.garage.touch.signup.SyncContactsActivity;
import com.telvomex.garage.touch.signup.VerificationActivity;
import com.telvomex.garage.touch.signup.WelcomeActivity;
import com.telvomex.garage.touch.signup.WelcomeVideoActivity;
import com.telvomex.garage.touch.splash.SplashActivity;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.common.collect.ImmutableMap;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Root AndroidInjector for the App. One instance is built with the App and six modules. The nested
 * injector classes and the two static helpers read its public fields directly, so a field renamed
 * or retyped here breaks them as well.
 */
public final class ApplicationModule implements AndroidInjector {
  public final ApplicationModule self = this;

  /**
   * The App passed to the constructor. createAppContextHelper and AvatarGridInjector read it
   * directly instead of going through appProvider.
   */
  public final App app;

  /**
   * Start of the 37 injector-provider fields, one per key in buildInjectorMap. Each is built with
   * this module before any binding field below is assigned, so at that moment every Provider field
   * in this class is still null.
   */
  public GroupConversationInjectorProvider groupConversationInjectorProvider;

  public PrivateConversationInjectorProvider privateConversationInjectorProvider;

  public SplashInjectorProvider splashInjectorProvider;

  /**
   * Typed SessionProvider, but buildInjectorMap registers it for AvatarGridActivity. Go by that
   * map, not by the type name.
   */
  public SessionProvider avatarGridInjectorProvider;

  public FriendCardInjectorProvider friendCardInjectorProvider;

  public GroupCardInjectorProvider groupCardInjectorProvider;

  public ProfileInjectorProvider profileInjectorProvider;

  public DevicesInjectorProvider devicesInjectorProvider;

  public BlockedContactInjectorProvider blockedContactInjectorProvider;

  /**
   * Typed ConfigProvider2, and registered for FriendActivity in buildInjectorMap.
   */
  public ConfigProvider2 friendInjectorProvider;

  public GroupFriendsInjectorProvider groupFriendsInjectorProvider;

  public GroupNameInjectorProvider groupNameInjectorProvider;

  public GroupVideoInjectorProvider groupVideoInjectorProvider;

  public RenameGroupInjectorProvider renameGroupInjectorProvider;

  /**
   * Typed ProviderFactory4, and registered for SelectMemberActivity in buildInjectorMap.
   */
  public ProviderFactory4 selectMemberInjectorProvider;

  public InviteMemberVideoInjectorProvider inviteMemberVideoInjectorProvider;

  public RenameUserInjectorProvider renameUserInjectorProvider;

  public AccountDeleteInjectorProvider accountDeleteInjectorProvider;

  public WelcomeVideoInjectorProvider welcomeVideoInjectorProvider;

  public AccountCreatedInjectorProvider accountCreatedInjectorProvider;

  public NameInjectorProvider nameInjectorProvider;

  public PhoneNumberInjectorProvider phoneNumberInjectorProvider;

  public ProfilePhotoInjectorProvider profilePhotoInjectorProvider;

  public SyncContactsInjectorProvider syncContactsInjectorProvider;

  public VerificationInjectorProvider verificationInjectorProvider;

  public WelcomeInjectorProvider welcomeInjectorProvider;

  public PreAvatarInjectorProvider preAvatarInjectorProvider;

  public DenyCameraInjectorProvider denyCameraInjectorProvider;

  public DenySyncContactsInjectorProvider denySyncContactsInjectorProvider;

  public PushNotificationServiceInjectorProvider pushNotificationServiceInjectorProvider;

  public BaseSettingsInjectorProvider baseSettingsInjectorProvider;

  public LicensesInjectorProvider licensesInjectorProvider;

  public AccountDeleteConfirmInjectorProvider accountDeleteConfirmInjectorProvider;

  /**
   * Typed TypeCacheProvider, and registered for PremiumFeatureActivity in buildInjectorMap.
   */
  public TypeCacheProvider premiumFeatureInjectorProvider;

  public ShareNianInjectorProvider shareNianInjectorProvider;

  public CommonWebViewInjectorProvider commonWebViewInjectorProvider;

  public ForwardMessageInjectorProvider forwardMessageInjectorProvider;

  /**
   * Wraps the App instance. Most application-scoped factories in the constructor take it as their
   * context source, so it must be assigned before all of them.
   */
  public Provider<App> appProvider;

  /**
   * The PreferenceStore binding. Every activity injector calls get on it right after setting
   * injectorMap, so the first injected activity creates it and later ones receive the cached
   * instance.
   */
  public Provider<PreferenceStore> dataSourceProvider;

  public Provider<NotificationManager> notificationManagerProvider;

  /**
   * Despite its name, this holds an OkHttp Cache. It feeds retrofitProvider and
   * eventDispatcherProvider.
   */
  public Provider<Cache> eventBusProvider;

  public Provider<TokenStore> tokenStoreProvider;

  /**
   * The ConversationStore binding, the most widely shared one here. It reaches the authenticator,
   * the error interceptor, the message sender, the repositories, the worker factory and many
   * activities.
   */
  public Provider<ConversationStore> identityStorageProvider;

  /**
   * Kept as a plain factory, not wrapped in DoubleCheck. It is shared by retrofitProvider and by
   * both Picasso providers.
   */
  public BackendAuthenticator_Factory backendAuthenticatorProvider;

  public BackendErrorInterceptor_Factory backendErrorInterceptorProvider;

  /**
   * Holds the OkHttpClient. Every API binding in the constructor (backend, media, conversation,
   * group, poke, contact, monetization, user) takes it.
   */
  public Provider<OkHttpClient> retrofitProvider;

  public Provider<BackendApi> backendApiProvider;

  public Provider<MediaApi> mediaApiProvider;

  public Provider<TelephonyManager> telephonyManagerProvider;

  public Provider<PhoneNumberResolver> phoneNumberResolverProvider;

  public Provider<PasswordGenerator> passwordGeneratorProvider;

  public Provider<BackendClient> backendClientProvider;

  public Provider<LocalRoomDatabase> localRoomDatabaseProvider;

  /**
   * The first of two Provider<ConversationDao> fields. callControllerProvider is the other, and
   * each DoubleCheck caches its own first result.
   */
  public Provider<ConversationDao> chatRepositoryProvider;

  public Provider<VideoDao> mediaRepositoryProvider;

  public Provider<BaseEntityDao> groupRepositoryProvider;

  public Provider<UploadDaoBase> friendRepositoryProvider;

  public Provider<ConversationApi> conversationApiProvider;

  /**
   * The AppExecutors binding. The message sender, the repositories, the device repository and
   * createMediaHelper all receive it.
   */
  public Provider<AppExecutors> preferencesProvider;

  public Provider<GroupApi> groupApiProvider;

  public Provider<ContentResolver> contentResolverProvider;

  public Provider<ContactSource> contactSyncProvider;

  /**
   * One of two StorageHelperFactory fields. Each is built from different inputs with its own
   * index, and neither is cached by this class.
   */
  public StorageHelperFactory storageHelperProvider;

  public Provider<PokeApi> pokeApiProvider;

  /**
   * The BaseDao binding from DaoProviderFactory over the Room database. MessageSenderFactory takes
   * it alongside messageStoreProvider.
   */
  public Provider<BaseDao> uiProvider;

  public Provider<MessageDao> messageStoreProvider;

  public Provider<MessageSender> messageSenderProvider;

  public Provider<ContactApi> contactApiProvider;

  /**
   * The SettingsStorage binding. Several presenters take it as their last argument.
   */
  public Provider<SettingsStorage> accountProvider;

  public StorageHelperFactory currentUserHelperProvider;

  /**
   * The UnseenCounter binding. Both the conversation and the video repository take it.
   */
  public Provider<UnseenCounter> mediaStoreProvider;

  public Provider<ConversationRepository> conversationRepositoryProvider;

  /**
   * The AppEventBus binding. Presenters receive it as eventBus, and
   * PushNotificationServiceInjector assigns it to the service.
   */
  public Provider<AppEventBus> settingsProvider;

  public Provider<VideoRepository> videoRepositoryProvider;

  public Provider<ConversationDao> callControllerProvider;

  public Provider<ParticipantDao> permissionProvider;

  public Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * The FriendRepository binding. Friend, blocked-contact, group-name, card and conversation
   * screens all use it.
   */
  public Provider<FriendRepository> contactInfoProvider;

  public DaoProviderFactory avatarLoaderProvider;

  public Provider<BaseDeviceDao> sharingProvider;

  public Provider<DeviceRepository> devicesProvider;

  public Provider<MonetizationApi> monetizationApiProvider;

  public MonetizationClient_Factory monetizationClientProvider;

  public TimeSourceFactory timeProvider;

  public Provider<UserApi> userApiProvider;

  public Provider<UserProfileService> userProfileServiceProvider;

  public Provider<AppWorkerFactory> conversationSyncProvider;

  /**
   * One of two Picasso providers. avatarCacheProvider is handed out as imageLoader or cardDetails,
   * and thumbnailCacheProvider as thumbnailCache. Each holds its own cached instance.
   */
  public Provider<Picasso> avatarCacheProvider;

  public EventDispatcherFactory eventDispatcherProvider;

  public Provider<EventLogger> eventLoggerProvider;

  public Provider<GroupCache> contactGroupProvider;

  public ProviderFactory5 mediaCacheFactoryProvider;

  public Provider<SessionManager> callManagerProvider;

  public Provider<NotificationFactory> cameraProvider;

  public Provider<SessionFactory> micProvider;

  public Provider<NotificationSender> sensorProvider;

  /**
   * A ChatEngine instance held directly as a provider argument. It is not wrapped in DoubleCheck,
   * and chatControllerProvider takes it.
   */
  public ChatEngine chatEngineProvider;

  /**
   * A ChatController instance held directly. Its one use here is as input to the Set<Object>
   * multibinding.
   */
  public ChatController chatControllerProvider;

  public Provider<Set<Object>> multibindingSetProvider;

  public Provider<SoundPlayer> ringtoneProvider;

  public Provider<DataSource.Factory> presenceProvider;

  public Provider<Picasso> thumbnailCacheProvider;

  /**
   * The Map from String to BundleDeserializer. Only PushNotificationServiceInjector reads it.
   */
  public Provider<Map<String, BundleDeserializer>> mProvider;

  public Provider<ActivityManager> activityManagerProvider;

  /**
   * Each factory call captures the Provider field values passed to it at that moment. Moving an
   * assignment below a line that uses its field would hand that factory null. None of the six
   * module parameters is null-checked here; they are only passed into factories.
   */
  public ApplicationModule(EnumConverters applicationContextModule, SystemServiceModule systemServiceModule, MultibindingModule multibindingModule, ProvidingModule apiClientModule, DatabaseModule databaseModule, SoundModule soundModule, App instance) {
    this.app = instance;

    // The injector providers need only this reference, not any binding. That is why they can be
    // built before the binding fields are set.
    this.groupConversationInjectorProvider = new GroupConversationInjectorProvider(this);

    this.privateConversationInjectorProvider = new PrivateConversationInjectorProvider(this);

    this.splashInjectorProvider = new SplashInjectorProvider(this);

    this.avatarGridInjectorProvider = new SessionProvider(this);

    this.friendCardInjectorProvider = new FriendCardInjectorProvider(this);

    this.groupCardInjectorProvider = new GroupCardInjectorProvider(this);

    this.profileInjectorProvider = new ProfileInjectorProvider(this);

    this.devicesInjectorProvider = new DevicesInjectorProvider(this);

    this.blockedContactInjectorProvider = new BlockedContactInjectorProvider(this);

    this.friendInjectorProvider = new ConfigProvider2(this);

    this.groupFriendsInjectorProvider = new GroupFriendsInjectorProvider(this);

    this.groupNameInjectorProvider = new GroupNameInjectorProvider(this);

    this.groupVideoInjectorProvider = new GroupVideoInjectorProvider(this);

    this.renameGroupInjectorProvider = new RenameGroupInjectorProvider(this);

    this.selectMemberInjectorProvider = new ProviderFactory4(this);

    this.inviteMemberVideoInjectorProvider = new InviteMemberVideoInjectorProvider(this);

    this.renameUserInjectorProvider = new RenameUserInjectorProvider(this);

    this.accountDeleteInjectorProvider = new AccountDeleteInjectorProvider(this);

    this.welcomeVideoInjectorProvider = new WelcomeVideoInjectorProvider(this);

    this.accountCreatedInjectorProvider = new AccountCreatedInjectorProvider(this);

    this.nameInjectorProvider = new NameInjectorProvider(this);

    this.phoneNumberInjectorProvider = new PhoneNumberInjectorProvider(this);

    this.profilePhotoInjectorProvider = new ProfilePhotoInjectorProvider(this);

    this.syncContactsInjectorProvider = new SyncContactsInjectorProvider(this);

    this.verificationInjectorProvider = new VerificationInjectorProvider(this);

    this.welcomeInjectorProvider = new WelcomeInjectorProvider(this);

    this.preAvatarInjectorProvider = new PreAvatarInjectorProvider(this);

    this.denyCameraInjectorProvider = new DenyCameraInjectorProvider(this);

    this.denySyncContactsInjectorProvider = new DenySyncContactsInjectorProvider(this);

    this.pushNotificationServiceInjectorProvider = new PushNotificationServiceInjectorProvider(this);

    this.baseSettingsInjectorProvider = new BaseSettingsInjectorProvider(this);

    this.licensesInjectorProvider = new LicensesInjectorProvider(this);

    this.accountDeleteConfirmInjectorProvider = new AccountDeleteConfirmInjectorProvider(this);

    this.premiumFeatureInjectorProvider = new TypeCacheProvider(this);

    this.shareNianInjectorProvider = new ShareNianInjectorProvider(this);

    this.commonWebViewInjectorProvider = new CommonWebViewInjectorProvider(this);

    this.forwardMessageInjectorProvider = new ForwardMessageInjectorProvider(this);

    // This runs after app and all injector providers are set, so a null application is only
    // rejected here. It has to stay ahead of appProvider so that null never reaches the
    // InstanceFactory, which rejects null.
    Objects.requireNonNull(instance, "instance cannot be null");

    this.appProvider = InstanceFactory.create(instance);

    // Shared factories take a trailing index that selects which binding they provide.
    this.dataSourceProvider = DoubleCheck.provider(new AppScopedFactory(applicationContextModule, appProvider, 0));

    // SystemServiceFactory with systemServiceModule and index 0 yields the NotificationManager.
    // The same class gives identityStorageProvider with apiClientModule and index 2, and
    // permissionProvider with databaseModule and index 1.
    this.notificationManagerProvider = DoubleCheck.provider(new SystemServiceFactory(systemServiceModule, appProvider, 0));

    // MessageBusFactory with apiClientModule and index 0 yields the OkHttp Cache. retrofitProvider
    // needs it, so it comes earlier.
    this.eventBusProvider = DoubleCheck.provider(new MessageBusFactory(apiClientModule, appProvider, 0));

    // TokenStoreFactory index 0 gives the TokenStore. Later, the same class with
    // multibindingModule and index 1 gives micProvider.
    this.tokenStoreProvider = DoubleCheck.provider(new TokenStoreFactory(apiClientModule, 0));

    // The assignment inside the argument stores identityStorageProvider and passes the same
    // provider to the authenticator factory. The authenticator, the error interceptor and every
    // later consumer therefore share one cached ConversationStore.
    this.backendAuthenticatorProvider = BackendAuthenticator_Factory.create(this.identityStorageProvider = DoubleCheck.provider(new SystemServiceFactory(apiClientModule, appProvider, 2)));

    // Reuses the provider assigned on the line above. Placing this before that line would pass
    // null.
    this.backendErrorInterceptorProvider = BackendErrorInterceptor_Factory.create(identityStorageProvider);

    // Needs the cache, the token store, the authenticator and the interceptor. All four are
    // assigned above, and every API provider below depends on this one.
    this.retrofitProvider = DoubleCheck.provider(new AuthSessionFactory(apiClientModule, eventBusProvider, tokenStoreProvider, backendAuthenticatorProvider, backendErrorInterceptorProvider));

    // BackendApiFactory index 0 gives BackendApi over the shared client. Index 1 later gives
    // pokeApiProvider.
    this.backendApiProvider = DoubleCheck.provider(new BackendApiFactory(apiClientModule, retrofitProvider, 0));

    // ProviderFactory5 index 1 here yields MediaApi. With databaseModule and index 0 it yields
    // sharingProvider, and a two-argument form builds mediaCacheFactoryProvider. The module and
    // index pick the binding, not the class name.
    this.mediaApiProvider = DoubleCheck.provider(new ProviderFactory5(apiClientModule, retrofitProvider, 1));

    // ProviderFactory2 index 1 gives the TelephonyManager. Index 0 with the same module
    // gives profileRepositoryProvider.
    this.telephonyManagerProvider = DoubleCheck.provider(new ProviderFactory2(apiClientModule, appProvider, 1));

    // Combines the TelephonyManager and the App. The backend client, contact sync and several
    // activities use the result.
    this.phoneNumberResolverProvider = DoubleCheck.provider(new PhoneNumberResolverFactory(apiClientModule, telephonyManagerProvider, appProvider));

    // Built from the module alone, with no other binding as input. backendClientProvider takes it.
    this.passwordGeneratorProvider = DoubleCheck.provider(new PasswordGeneratorFactory(apiClientModule));

    // Takes the backend API, the media API, the phone number resolver and the password generator.
    // All four are assigned above.
    this.backendClientProvider = DoubleCheck.provider(new BackendClientFactory(apiClientModule, backendApiProvider, mediaApiProvider, phoneNumberResolverProvider, passwordGeneratorProvider));

    // AppScopedFactory with databaseModule and index 1 yields the LocalRoomDatabase. With
    // applicationContextModule and index 0 the same class gave dataSourceProvider. Every DAO
    // provider below takes this database provider.
    this.localRoomDatabaseProvider = DoubleCheck.provider(new AppScopedFactory(databaseModule, appProvider, 1));

    // ConversationDaoFactory with databaseModule and index 0 gives this DAO. With apiClientModule,
    // retrofit and index 1 it gives groupApiProvider. With soundModule and index 2 it gives
    // ringtoneProvider.
    this.chatRepositoryProvider = DoubleCheck.provider(new ConversationDaoFactory(databaseModule, localRoomDatabaseProvider, 0));

    // VideoDaoFactory with databaseModule and index 1 gives the VideoDao. Index 2 with retrofit
    // gives contactApiProvider, and index 0 with applicationContextModule gives
    // contactGroupProvider.
    this.mediaRepositoryProvider = DoubleCheck.provider(new VideoDaoFactory(databaseModule, localRoomDatabaseProvider, 1));

    // EntityDaoFactory with databaseModule and index 1 gives BaseEntityDao. With
    // applicationContextModule and index 0 it gives eventLoggerProvider.
    this.groupRepositoryProvider = DoubleCheck.provider(new EntityDaoFactory(databaseModule, localRoomDatabaseProvider, 1));

    // ProviderFactory with databaseModule and index 2. Indices 0 and 1 with apiClientModule give
    // mediaStoreProvider and userProfileServiceProvider.
    this.friendRepositoryProvider = DoubleCheck.provider(new ProviderFactory(databaseModule, localRoomDatabaseProvider, 2));

    // ApiServiceProvider index 0 gives ConversationApi. Index 1 later gives userApiProvider.
    this.conversationApiProvider = DoubleCheck.provider(new ApiServiceProvider(apiClientModule, retrofitProvider, 0));

    // AppExecutors built from the module alone. It is shared by the message sender, the
    // repositories and the device repository.
    this.preferencesProvider = DoubleCheck.provider(new ConfigStoreFactory(apiClientModule));

    // A second use of ConversationDaoFactory, this time over retrofitProvider, yielding GroupApi.
    this.groupApiProvider = DoubleCheck.provider(new ConversationDaoFactory(apiClientModule, retrofitProvider, 1));

    this.contentResolverProvider = DoubleCheck.provider(new ContentResolverFactory(apiClientModule, appProvider, 1));

    // Needs the ContentResolver and the phone number resolver assigned above. The conversation and
    // friend repositories take the result.
    this.contactSyncProvider = DoubleCheck.provider(new ContactSourceFactory(apiClientModule, contentResolverProvider, phoneNumberResolverProvider));

    // Held without DoubleCheck.provider. The same holds for currentUserHelperProvider,
    // avatarLoaderProvider, timeProvider and eventDispatcherProvider.
    this.storageHelperProvider = new StorageHelperFactory(identityStorageProvider, 0);

    // BackendApiFactory index 1 over the shared client yields the PokeApi. MessageSenderFactory
    // needs it.
    this.pokeApiProvider = DoubleCheck.provider(new BackendApiFactory(apiClientModule, retrofitProvider, 1));

    // Uses DaoProviderFactory over the database. avatarLoaderProvider later uses a different
    // constructor of the same class.
    this.uiProvider = DoubleCheck.provider(new DaoProviderFactory(databaseModule, localRoomDatabaseProvider));

    // DaoProvider gives the pokes DAO. ContentResolverFactory, above: with
    // apiClientModule and index 1 it gives the ContentResolver.
    this.messageStoreProvider = DoubleCheck.provider(new DaoProvider(databaseModule, localRoomDatabaseProvider));

    // Takes seven providers: identity storage, the conversation and poke APIs, uiProvider (poke
    // views), the chat DAO, the pokes DAO and the executors. All of them must already be assigned.
    this.messageSenderProvider = DoubleCheck.provider(new MessageSenderFactory(apiClientModule, identityStorageProvider, conversationApiProvider, pokeApiProvider, uiProvider, chatRepositoryProvider, messageStoreProvider, preferencesProvider));

    // VideoDaoFactory over retrofit with index 2 yields ContactApi.
    this.contactApiProvider = DoubleCheck.provider(new VideoDaoFactory(apiClientModule, retrofitProvider, 2));

    // TimeSourceFactory with the App and index 1 yields SettingsStorage, which is cached. Index 0
    // later builds timeProvider, which is left uncached.
    this.accountProvider = DoubleCheck.provider(new TimeSourceFactory(appProvider, 1));

    // Built from the App with index 1. Its only consumer in this class is mediaStoreProvider on
    // the next line.
    this.currentUserHelperProvider = new StorageHelperFactory(appProvider, 1);

    // ProviderFactory with apiClientModule and index 0 yields the UnseenCounter. It is wrapped in
    // DoubleCheck even though its input helper is not.
    this.mediaStoreProvider = DoubleCheck.provider(new ProviderFactory(apiClientModule, currentUserHelperProvider, 0));

    // Eleven providers, including messageSenderProvider, contactApiProvider, accountProvider and
    // mediaStoreProvider, which is why this line comes after all of them.
    this.conversationRepositoryProvider = DoubleCheck.provider(new ConversationRepositoryFactory(apiClientModule, localRoomDatabaseProvider, conversationApiProvider, preferencesProvider, identityStorageProvider, groupApiProvider, contactSyncProvider, storageHelperProvider, messageSenderProvider, contactApiProvider, accountProvider, mediaStoreProvider));

    // AppEventBus built from the module alone. It must precede videoRepositoryProvider, which
    // takes it.
    this.settingsProvider = DoubleCheck.provider(new AppEventBusFactory(apiClientModule));

    // Takes twelve providers besides the module, among them settingsProvider and
    // mediaStoreProvider. That is why it comes after both.
    this.videoRepositoryProvider = DoubleCheck.provider(new VideoRepositoryFactory(apiClientModule, appProvider, localRoomDatabaseProvider, mediaRepositoryProvider, groupRepositoryProvider, friendRepositoryProvider, chatRepositoryProvider, preferencesProvider, identityStorageProvider, backendClientProvider, conversationApiProvider, settingsProvider, mediaStoreProvider));

    // MessageBusFactory with databaseModule and index 2 gives the conversation DAO. With
    // apiClientModule and index 0 it gave eventBusProvider.
    this.callControllerProvider = DoubleCheck.provider(new MessageBusFactory(databaseModule, localRoomDatabaseProvider, 2));

    // SystemServiceFactory with databaseModule and index 1 yields the ParticipantDao for
    // contactInfoProvider.
    this.permissionProvider = DoubleCheck.provider(new SystemServiceFactory(databaseModule, localRoomDatabaseProvider, 1));

    // ProviderFactory2 with the App and index 0 yields the ProfileRepository, placed just before
    // its one consumer.
    this.profileRepositoryProvider = DoubleCheck.provider(new ProviderFactory2(apiClientModule, appProvider, 0));

    // Takes thirteen providers, including callControllerProvider, permissionProvider,
    // profileRepositoryProvider and conversationRepositoryProvider. All of them must be assigned
    // above.
    this.contactInfoProvider = DoubleCheck.provider(new FriendRepositoryFactory(apiClientModule, callControllerProvider, contactSyncProvider, localRoomDatabaseProvider, chatRepositoryProvider, permissionProvider, messageStoreProvider, contactApiProvider, profileRepositoryProvider, identityStorageProvider, storageHelperProvider, conversationRepositoryProvider, accountProvider, preferencesProvider));

    // The two-provider DaoProviderFactory constructor, over the pokes DAO and the executors. It is
    // not cached and is read only by the worker factory.
    this.avatarLoaderProvider = new DaoProviderFactory(messageStoreProvider, preferencesProvider);

    // Yields the BaseDeviceDao, which devicesProvider on the next line needs.
    this.sharingProvider = DoubleCheck.provider(new ProviderFactory5(databaseModule, localRoomDatabaseProvider, 0));

    // Combines BackendApi, the device DAO and the executors. Only DevicesInjector reads it.
    this.devicesProvider = DoubleCheck.provider(new DeviceRepositoryFactory(apiClientModule, backendApiProvider, sharingProvider, preferencesProvider));

    // MessageBusFactory over retrofit with index 1 yields MonetizationApi and stores it inline.
    // The uncached MonetizationClient factory feeds only the worker factory. The premium and
    // profile injectors build their own MonetizationClient from monetizationApiProvider.
    this.monetizationClientProvider = MonetizationClient_Factory.create(this.monetizationApiProvider = DoubleCheck.provider(new MessageBusFactory(apiClientModule, retrofitProvider, 1)));

    // TimeSourceFactory index 0, not cached. The worker factory takes it.
    this.timeProvider = new TimeSourceFactory(appProvider, 0);

    // ApiServiceProvider index 1 over the shared client yields UserApi. userProfileServiceProvider
    // and each new UserApiClient use it.
    this.userApiProvider = DoubleCheck.provider(new ApiServiceProvider(apiClientModule, retrofitProvider, 1));

    // ProviderFactory with index 1 wraps UserApi into UserProfileService. The name, rename and
    // profile-photo screens share it.
    this.userProfileServiceProvider = DoubleCheck.provider(new ProviderFactory(apiClientModule, userApiProvider, 1));

    // The worker factory (AppWorkerFactory) that App gives WorkManager: the widest binding, with
    // sixteen providers. It includes the unwrapped avatarLoaderProvider,
    // monetizationClientProvider and timeProvider, so it must follow all of them.
    this.conversationSyncProvider = DoubleCheck.provider(new ConversationSyncerFactory(backendClientProvider, chatRepositoryProvider, mediaRepositoryProvider, groupRepositoryProvider, friendRepositoryProvider, conversationApiProvider, conversationRepositoryProvider, videoRepositoryProvider, messageSenderProvider, contactInfoProvider, avatarLoaderProvider, devicesProvider, monetizationClientProvider, timeProvider, userProfileServiceProvider, identityStorageProvider));

    // avatarCacheProvider and thumbnailCacheProvider are both typed Picasso and both take
    // backendAuthenticatorProvider; each is its own cached loader from ApiServiceFactory.
    this.avatarCacheProvider = DoubleCheck.provider(new ApiServiceFactory(apiClientModule, appProvider, backendAuthenticatorProvider));

    // Takes the ConversationStore, the avatar Picasso and the OkHttp Cache. It must follow
    // avatarCacheProvider, which is assigned just above.
    this.eventDispatcherProvider = new EventDispatcherFactory(identityStorageProvider, avatarCacheProvider, eventBusProvider);

    // EntityDaoFactory with the application context module and index 0 yields the EventLogger. The
    // call manager and two member screens use it.
    this.eventLoggerProvider = DoubleCheck.provider(new EntityDaoFactory(applicationContextModule, appProvider, 0));

    // The GroupCache, cached once. The group video, group name and group friends screens therefore
    // all see the same instance.
    this.contactGroupProvider = DoubleCheck.provider(new VideoDaoFactory(applicationContextModule, appProvider, 0));

    // The two-argument ProviderFactory5, over the database and the executors. It is not cached,
    // and only callManagerProvider reads it.
    this.mediaCacheFactoryProvider = new ProviderFactory5(localRoomDatabaseProvider, preferencesProvider);

    // Seven inputs, including the three providers assigned just above. Activities that take a
    // SessionManager all share this one cached instance.
    this.callManagerProvider = DoubleCheck.provider(new SessionManagerFactory(appProvider, identityStorageProvider, eventLoggerProvider, contactGroupProvider, dataSourceProvider, notificationManagerProvider, mediaCacheFactoryProvider));

    // NotificationFactory from the multibinding module alone. sensorProvider takes it.
    this.cameraProvider = DoubleCheck.provider(new NotificationFactoryProvider(multibindingModule));

    // TokenStoreFactory with multibindingModule and index 1 yields the SessionFactory.
    this.micProvider = DoubleCheck.provider(new TokenStoreFactory(multibindingModule, 1));

    // Combines the NotificationManager, the NotificationFactory and the SessionFactory into the
    // NotificationSender that chatEngineProvider needs.
    this.sensorProvider = DoubleCheck.provider(new NotificationSenderFactory(notificationManagerProvider, cameraProvider, micProvider));

    // Built directly, not wrapped, with six providers. sensorProvider must already be set.
    this.chatEngineProvider = new ChatEngine(appProvider, backendClientProvider, conversationRepositoryProvider, identityStorageProvider, avatarCacheProvider, sensorProvider);

    // Built directly with twelve providers, including callManagerProvider and chatEngineProvider
    // assigned above.
    this.chatControllerProvider = new ChatController(appProvider, contactInfoProvider, messageSenderProvider, videoRepositoryProvider, conversationRepositoryProvider, mediaStoreProvider, identityStorageProvider, backendClientProvider, callManagerProvider, preferencesProvider, chatEngineProvider, accountProvider);

    // The module form of NotificationSenderFactory, over eventDispatcherProvider and
    // chatControllerProvider, yielding the Set<Object>. It must come after both.
    this.multibindingSetProvider = DoubleCheck.provider(new NotificationSenderFactory(multibindingModule, eventDispatcherProvider, chatControllerProvider));

    // ConversationDaoFactory with soundModule and index 2 yields the SoundPlayer. Conversation and
    // video screens receive it as soundPlayer.
    this.ringtoneProvider = DoubleCheck.provider(new ConversationDaoFactory(soundModule, appProvider, 2));

    // An ExoPlayer DataSource.Factory built from the App. Activities receive it as
    // mediaListenerFactory.
    this.presenceProvider = DoubleCheck.provider(new MediaPickerModuleFactory(apiClientModule, appProvider));

    // A second ApiServiceFactory with the same arguments as avatarCacheProvider, wrapped in its
    // own DoubleCheck.
    this.thumbnailCacheProvider = DoubleCheck.provider(new ApiServiceFactory(apiClientModule, appProvider, backendAuthenticatorProvider));

    // StorageHelperFactory with multibindingModule and index 2 yields the deserializer map for the
    // push service.
    this.mProvider = DoubleCheck.provider(new StorageHelperFactory(multibindingModule, 2));

    // ContactCacheFactory with applicationContextModule yields the ActivityManager.
    this.activityManagerProvider = DoubleCheck.provider(new ContactCacheFactory(applicationContextModule, appProvider));
  }

  /**
   * The instance must be a DaggerApplication, or the cast throws ClassCastException. It
   * receives a freshly built map.
   */
  @Override
  public final void inject(Object instance) {
    // Every activity injector calls the same buildInjectorMap, so the App and each activity
    // dispatch over the same set of 37 keys.
    DaggerApplication_MembersInjector.injectAndroidInjector((DaggerApplication) instance, buildInjectorMap());
  }

  /**
   * Returns a new DispatchingAndroidInjector each time and caches nothing. The map values are the
   * injector provider fields set at the start of the constructor, and Guava's builder rejects a
   * null value.
   */
  public final DispatchingAndroidInjector<Object> buildInjectorMap() {
    // 37 is the number of put calls below. Adding or removing an entry means changing both
    // numbers.
    // builderWithExpectedSize rejects a negative size with the message "expectedSize".
    // Keys are activity or service classes. Values are the injector provider for each class.
    ImmutableMap.Builder<Class<?>, Provider<AndroidInjector.Factory<?>>> mapBuilder = ImmutableMap.builderWithExpectedSize(37);
    // A class may appear only once. ImmutableMap.Builder.build throws IllegalArgumentException on
    // a repeated key, so a duplicate put fails when the map is built, at injection time.
    mapBuilder.put(GroupConversationActivity.class, groupConversationInjectorProvider);

    mapBuilder.put(PrivateConversationActivity.class, privateConversationInjectorProvider);

    mapBuilder.put(SplashActivity.class, splashInjectorProvider);

    // The value here is the SessionProvider field, the entry for AvatarGridActivity.
    mapBuilder.put(AvatarGridActivity.class, avatarGridInjectorProvider);

    mapBuilder.put(FriendCardActivity.class, friendCardInjectorProvider);

    mapBuilder.put(GroupCardActivity.class, groupCardInjectorProvider);

    mapBuilder.put(ProfileActivity.class, profileInjectorProvider);

    mapBuilder.put(DevicesActivity.class, devicesInjectorProvider);

    mapBuilder.put(BlockedContactActivity.class, blockedContactInjectorProvider);

    // FriendActivity maps to the ConfigProvider2 field.
    mapBuilder.put(FriendActivity.class, friendInjectorProvider);

    mapBuilder.put(GroupFriendsActivity.class, groupFriendsInjectorProvider);

    mapBuilder.put(GroupNameActivity.class, groupNameInjectorProvider);

    mapBuilder.put(GroupVideoActivity.class, groupVideoInjectorProvider);

    mapBuilder.put(RenameGroupActivity.class, renameGroupInjectorProvider);

    // SelectMemberActivity maps to the ProviderFactory4 field.
    mapBuilder.put(SelectMemberActivity.class, selectMemberInjectorProvider);

    mapBuilder.put(InviteMemberVideoActivity.class, inviteMemberVideoInjectorProvider);

    mapBuilder.put(RenameUserActivity.class, renameUserInjectorProvider);

    mapBuilder.put(AccountDeleteActivity.class, accountDeleteInjectorProvider);

    mapBuilder.put(WelcomeVideoActivity.class, welcomeVideoInjectorProvider);

    mapBuilder.put(AccountCreatedScreen.class, accountCreatedInjectorProvider);

    mapBuilder.put(NameActivity.class, nameInjectorProvider);

    mapBuilder.put(PhoneNumberActivity.class, phoneNumberInjectorProvider);

    mapBuilder.put(ProfilePhotoActivity.class, profilePhotoInjectorProvider);

    mapBuilder.put(SyncContactsActivity.class, syncContactsInjectorProvider);

    mapBuilder.put(VerificationActivity.class, verificationInjectorProvider);

    mapBuilder.put(WelcomeActivity.class, welcomeInjectorProvider);

    mapBuilder.put(PreAvatarActivity.class, preAvatarInjectorProvider);

    mapBuilder.put(DenyCameraActivity.class, denyCameraInjectorProvider);

    mapBuilder.put(DenySyncContactsActivity.class, denySyncContactsInjectorProvider);

    // The only key whose injector sets no injectorMap and resolves no dataSourceProvider.
    mapBuilder.put(PushNotificationService.class, pushNotificationServiceInjectorProvider);

    mapBuilder.put(BaseSettingsActivity.class, baseSettingsInjectorProvider);

    mapBuilder.put(LicensesActivity.class, licensesInjectorProvider);

    mapBuilder.put(AccountDeleteConfirmActivity.class, accountDeleteConfirmInjectorProvider);

    // PremiumFeatureActivity maps to the TypeCacheProvider field.
    mapBuilder.put(PremiumFeatureActivity.class, premiumFeatureInjectorProvider);

    mapBuilder.put(ShareNianActivity.class, shareNianInjectorProvider);

    mapBuilder.put(CommonWebViewActivity.class, commonWebViewInjectorProvider);

    mapBuilder.put(ForwardMessageActivity.class, forwardMessageInjectorProvider);

    ImmutableMap<Class<?>, Provider<AndroidInjector.Factory<?>>> map = mapBuilder.build();
    // The second, empty map adds no name-keyed entries. A component is served only if its class is
    // one of the 37 keys above.
    return DispatchingAndroidInjector_Factory.newInstance(map, ImmutableMap.of());
  }

  /**
   * Creates a new InAppNotifications on each call, from the message store and preferences bindings.
   */
  public static InAppNotifications createMediaHelper(ApplicationModule module) {
    // Called by the friend, avatar grid, private conversation and group conversation injectors.
    // Each of those presenters gets its own InAppNotifications over the shared cached DAO and
    // executors.
    return new InAppNotifications(module.messageStoreProvider.get(), module.preferencesProvider.get());
  }

  public static AnalyticsTracker createAppContextHelper(ApplicationModule module) {
    // A new AnalyticsTracker per call over the same App. Eight injectors call it, so each
    // presenter holds a separate tracker.
    return new AnalyticsTracker(module.app);
  }

  /**
   * Keeps the activity as host because its presenter needs the view. DispatchingAndroidInjector
   * passes one object to create and then to inject, so host and the cast instance are normally the
   * same activity.
   */
  public static final class ForwardMessageInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final ForwardMessageActivity host;

    @Override
    public final void inject(Object instance) {
      // A component of any other type fails this cast with ClassCastException.
      ForwardMessageActivity activity = (ForwardMessageActivity) instance;
      // Each activity gets its own new dispatching injector, built from the shared provider
      // fields.
      activity.injectorMap = module.buildInjectorMap();
      // Resolves the binding for its side effect; the value is not kept.
      module.dataSourceProvider.get();
      final ConversationRepository conversationRepository = module.conversationRepositoryProvider.get();
      final VideoRepository videoRepository = module.videoRepositoryProvider.get();
      final PhoneNumberResolver phoneNumberResolver = module.phoneNumberResolverProvider.get();
      final ConversationStore identityStorage = module.identityStorageProvider.get();
      // All four bindings are resolved before these checks, so a null host still creates them on
      // first use before the exception. The checks throw with the given parameter name in the
      // message.
      Intrinsics.checkNotNullParameter(host, "view");
      Intrinsics.checkNotNullParameter(conversationRepository, "conversationRepository");
      Intrinsics.checkNotNullParameter(videoRepository, "videoRepository");
      Intrinsics.checkNotNullParameter(phoneNumberResolver, "phoneNumberResolver");
      Intrinsics.checkNotNullParameter(identityStorage, "identityStorage");
      // The presenter gets host, not the cast instance.
      activity.presenter = new ForwardMessagePresenter(
                    host,
                    conversationRepository,
                    videoRepository,
                    phoneNumberResolver,
                    identityStorage);
    }

    public ForwardMessageInjector(ApplicationModule module, ForwardMessageActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Needs no host, so its factory drops the instance after the null check.
   */
  public static final class CommonWebViewInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      ((CommonWebViewActivity) instance).injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
    }

    public CommonWebViewInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class ShareNianInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final ShareNianActivity host;

    @Override
    public final void inject(Object instance) {
      ShareNianActivity activity = (ShareNianActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      Intrinsics.checkNotNullParameter(host, "view");
      // The presenter takes only the host, which checkNotNullParameter has just verified.
      activity.presenter = new ShareNianPresenter(host);
    }

    public ShareNianInjector(ApplicationModule module, ShareNianActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * The only injector that stores both a ConversationStore field and a presenter built with a
   * fresh AnalyticsTracker and MonetizationClient.
   */
  public static final class PremiumFeatureInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final PremiumFeatureActivity host;

    @Override
    public final void inject(Object instance) {
      PremiumFeatureActivity activity = (PremiumFeatureActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      // Assigned straight to the activity, separately from the presenter's arguments.
      activity.conversationStore = module.identityStorageProvider.get();
      final AnalyticsTracker analyticsTracker = ApplicationModule.createAppContextHelper(module);
      // A new MonetizationClient per injection over the shared cached MonetizationApi. It is not
      // the monetizationClientProvider factory.
      final MonetizationClient monetizationClient = new MonetizationClient(module.monetizationApiProvider.get());
      activity.presenter = new BillingPurchasePresenter(
                    host,
                    analyticsTracker,
                    monetizationClient);
    }

    public PremiumFeatureInjector(ApplicationModule module, PremiumFeatureActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Builds the confirm presenter from a fresh UserApiClient plus the shared SessionManager and
   * ActivityManager.
   */
  public static final class AccountDeleteConfirmInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final AccountDeleteConfirmActivity host;

    @Override
    public final void inject(Object instance) {
      AccountDeleteConfirmActivity activity = (AccountDeleteConfirmActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      // A new UserApiClient per injection, wrapping the one cached UserApi.
      final UserApiClient userApiClient = new UserApiClient(module.userApiProvider.get());
      // The same SessionManager instance that every other screen using callManagerProvider
      // receives.
      final SessionManager callManager = module.callManagerProvider.get();
      final ActivityManager activityManager = module.activityManagerProvider.get();
      activity.presenter = new AccountDeleteConfirmPresenter(
                    host,
                    userApiClient,
                    callManager,
                    activityManager);
    }

    public AccountDeleteConfirmInjector(ApplicationModule module, AccountDeleteConfirmActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  public static final class LicensesInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      ((LicensesActivity) instance).injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
    }

    public LicensesInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  /**
   * The settings presenter combines the shared FriendRepository with a fresh UserApiClient.
   */
  public static final class BaseSettingsInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final BaseSettingsActivity host;

    @Override
    public final void inject(Object instance) {
      BaseSettingsActivity activity = (BaseSettingsActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      final FriendRepository friendRepository = module.contactInfoProvider.get();
      final UserApiClient userApiClient = new UserApiClient(module.userApiProvider.get());
      activity.presenter = new SettingsPresenter(
                    host,
                    friendRepository,
                    userApiClient);
    }

    public BaseSettingsInjector(ApplicationModule module, BaseSettingsActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Service injector. It sets three fields and, unlike the activity injectors, sets no injectorMap
   * and makes no dataSourceProvider call.
   */
  public static final class PushNotificationServiceInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      PushNotificationService service = (PushNotificationService) instance;
      // Built by StorageHelperFactory with multibindingModule and index 2, and cached, so every
      // service instance receives the same map.
      service.deserializers = module.mProvider.get();
      // The shared AppEventBus, the same instance the presenters receive as eventBus.
      service.eventBus = module.settingsProvider.get();
      service.conversationStore = module.identityStorageProvider.get();
    }

    public PushNotificationServiceInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  /**
   * Like CommonWebViewInjector, this only sets injectorMap and resolves dataSourceProvider. The
   * same holds for the three injectors that follow and for AccountCreatedInjector,
   * WelcomeVideoInjector and LicensesInjector.
   */
  public static final class DenySyncContactsInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      ((DenySyncContactsActivity) instance).injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
    }

    public DenySyncContactsInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class DenyCameraInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      ((DenyCameraActivity) instance).injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
    }

    public DenyCameraInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class PreAvatarInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      ((PreAvatarActivity) instance).injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
    }

    public PreAvatarInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class WelcomeInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      ((WelcomeActivity) instance).injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
    }

    public WelcomeInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  /**
   * No presenter here. Three shared bindings go straight into activity fields, and their order
   * does not matter because each get stands alone.
   */
  public static final class VerificationInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      VerificationActivity activity = (VerificationActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      // The cached BackendClient built from the backend API, media API, phone resolver and
      // password generator.
      activity.backendClient = module.backendClientProvider.get();
      activity.conversationStore = module.identityStorageProvider.get();
      activity.phoneNumberResolver = module.phoneNumberResolverProvider.get();
    }

    public VerificationInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class SyncContactsInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      SyncContactsActivity activity = (SyncContactsActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      activity.conversationStore = module.identityStorageProvider.get();
    }

    public SyncContactsInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  /**
   * Assigns two fields, then builds the presenter from three shared bindings with the host passed
   * last.
   */
  public static final class ProfilePhotoInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final ProfilePhotoActivity host;

    @Override
    public final void inject(Object instance) {
      ProfilePhotoActivity activity = (ProfilePhotoActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      activity.conversationStore = module.identityStorageProvider.get();
      // The avatar Picasso, not the thumbnail one.
      activity.imageLoader = module.avatarCacheProvider.get();
      // The result is dropped. The call two lines later returns the same cached SettingsStorage.
      module.accountProvider.get();
      // The same cached ConversationStore already assigned to conversationStore above.
      final ConversationStore identityStorage = module.identityStorageProvider.get();
      final SettingsStorage settingsStorage = module.accountProvider.get();
      final UserProfileService userProfileService = module.userProfileServiceProvider.get();
      activity.presenter = new AvatarPresenter(
                    identityStorage,
                    settingsStorage,
                    userProfileService,
                    host);
    }

    public ProfilePhotoInjector(ApplicationModule module, ProfilePhotoActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Two shared bindings go straight into fields, with no presenter.
   */
  public static final class PhoneNumberInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      PhoneNumberActivity activity = (PhoneNumberActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      activity.phoneNumberResolver = module.phoneNumberResolverProvider.get();
      activity.conversationStore = module.identityStorageProvider.get();
    }

    public PhoneNumberInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  /**
   * The conversation store and user profile service go straight into fields, with no presenter.
   */
  public static final class NameInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      NameActivity activity = (NameActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      activity.conversationStore = module.identityStorageProvider.get();
      activity.userProfileService = module.userProfileServiceProvider.get();
    }

    public NameInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class AccountCreatedInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      ((AccountCreatedScreen) instance).injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
    }

    public AccountCreatedInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class WelcomeVideoInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      ((WelcomeVideoActivity) instance).injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
    }

    public WelcomeVideoInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  /**
   * The presenter is built from the TelephonyManager provider and the ConversationStore, with host
   * first.
   */
  public static final class AccountDeleteInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final AccountDeleteActivity host;

    @Override
    public final void inject(Object instance) {
      AccountDeleteActivity activity = (AccountDeleteActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      final TelephonyManager manager = module.telephonyManagerProvider.get();
      final ConversationStore identityStorage = module.identityStorageProvider.get();
      activity.presenter = new PhoneNumberFieldPresenter(
                    host,
                    manager,
                    identityStorage);
    }

    public AccountDeleteInjector(ApplicationModule module, AccountDeleteActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  public static final class RenameUserInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final RenameUserActivity host;

    @Override
    public final void inject(Object instance) {
      RenameUserActivity activity = (RenameUserActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      final ConversationStore identityStorage = module.identityStorageProvider.get();
      final UserProfileService profileService = module.userProfileServiceProvider.get();
      // The presenter field receives a ServiceBundle built from host, the ConversationStore and
      // the UserProfileService.
      activity.presenter = new ServiceBundle(
                    host,
                    identityStorage,
                    profileService);
    }

    public RenameUserInjector(ApplicationModule module, RenameUserActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Builds the presenter first, then assigns three media fields from cached providers. None of
   * those fields depends on the presenter.
   */
  public static final class InviteMemberVideoInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final InviteMemberVideoActivity host;

    @Override
    public final void inject(Object instance) {
      InviteMemberVideoActivity activity = (InviteMemberVideoActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      final EventLogger eventLogger = module.eventLoggerProvider.get();
      final ConversationRepository conversationRepository = module.conversationRepositoryProvider.get();
      final VideoRepository videoRepository = module.videoRepositoryProvider.get();
      final SettingsStorage settingsStorage = module.accountProvider.get();
      activity.presenter = new InviteMemberPresenter(
                    host,
                    eventLogger,
                    conversationRepository,
                    videoRepository,
                    settingsStorage);
      // The ExoPlayer DataSource.Factory from presenceProvider, shared with the conversation and
      // group video screens.
      activity.mediaListenerFactory = module.presenceProvider.get();
      activity.thumbnailCache = module.thumbnailCacheProvider.get();
      activity.soundPlayer = module.ringtoneProvider.get();
    }

    public InviteMemberVideoInjector(ApplicationModule module, InviteMemberVideoActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * The only injector that reads the intent extra "conversation_id" for both the presenter and a
   * field. It also creates two new adapters per injection.
   */
  public static final class SelectMemberInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final SelectMemberActivity host;

    @Override
    public final void inject(Object instance) {
      SelectMemberActivity activity = (SelectMemberActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      final EventLogger eventLogger = module.eventLoggerProvider.get();
      // A missing extra gives null, and the next line then throws NullPointerException before the
      // presenter is built.
      final String conversationId = host.getIntent().getStringExtra("conversation_id");
      Objects.requireNonNull(conversationId, "Cannot return null from a non-@Nullable @Provides method");
      final ConversationRepository conversationRepository = module.conversationRepositoryProvider.get();
      final ConversationStore identityStorage = module.identityStorageProvider.get();
      activity.presenter = new SelectMemberPresenter(
                    host,
                    eventLogger,
                    conversationId,
                    conversationRepository,
                    identityStorage);
      // Reads the same key again, so groupId always equals the conversationId given to the
      // presenter.
      final String groupId = host.getIntent().getStringExtra("conversation_id");
      Objects.requireNonNull(groupId, "Cannot return null from a non-@Nullable @Provides method");
      activity.groupId = groupId;
      // New adapters per injection. They are not bindings, so no two activities share them.
      activity.contactAdapter = new FriendsAdapter();
      activity.selectedAdapter = new ItemListAdapter();
    }

    public SelectMemberInjector(ApplicationModule module, SelectMemberActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * The same "conversation_id" extra feeds both the conversationId field and the presenter's
   * groupId argument, each null-checked separately.
   */
  public static final class RenameGroupInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final RenameGroupActivity host;

    @Override
    public final void inject(Object instance) {
      RenameGroupActivity activity = (RenameGroupActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      // With the extra absent, requireNonNull throws before any field is set apart from
      // injectorMap.
      final String conversationId = host.getIntent().getStringExtra("conversation_id");
      Objects.requireNonNull(conversationId, "Cannot return null from a non-@Nullable @Provides method");
      activity.conversationId = conversationId;
      final String groupId = host.getIntent().getStringExtra("conversation_id");
      Objects.requireNonNull(groupId, "Cannot return null from a non-@Nullable @Provides method");
      final ConversationRepository conversationRepository = module.conversationRepositoryProvider.get();
      activity.presenter = new RenameGroupPresenter(
                    host,
                    groupId,
                    conversationRepository);
    }

    public RenameGroupInjector(ApplicationModule module, RenameGroupActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Resolves the avatar Picasso without keeping it, then assigns three media fields before
   * building the presenter.
   */
  public static final class GroupVideoInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final GroupVideoActivity host;

    @Override
    public final void inject(Object instance) {
      GroupVideoActivity activity = (GroupVideoActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      // The value is dropped, but the first call still creates the cached avatar Picasso.
      module.avatarCacheProvider.get();
      activity.mediaListenerFactory = module.presenceProvider.get();
      activity.soundPlayer = module.ringtoneProvider.get();
      activity.thumbnailCache = module.thumbnailCacheProvider.get();
      // The shared GroupCache, the same instance the group name and group friends screens receive.
      final GroupCache contactGroup = module.contactGroupProvider.get();
      final ConversationRepository conversationRepository = module.conversationRepositoryProvider.get();
      final VideoRepository videoRepository = module.videoRepositoryProvider.get();
      final AnalyticsTracker analyticsTracker = ApplicationModule.createAppContextHelper(module);
      activity.presenter = new GroupVideoPresenter(
                    host,
                    contactGroup,
                    conversationRepository,
                    videoRepository,
                    analyticsTracker);
    }

    public GroupVideoInjector(ApplicationModule module, GroupVideoActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Stores a view model rather than a presenter, plus a new SelectedFriendsAdapter per injection.
   */
  public static final class GroupNameInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final GroupNameActivity host;

    @Override
    public final void inject(Object instance) {
      GroupNameActivity activity = (GroupNameActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      final FriendRepository friendRepository = module.contactInfoProvider.get();
      final ConversationRepository conversationRepository = module.conversationRepositoryProvider.get();
      final GroupCache contactGroup = module.contactGroupProvider.get();
      activity.viewModel = new GroupNameViewModel(
                    host,
                    friendRepository,
                    conversationRepository,
                    contactGroup);
      activity.adapter = new SelectedFriendsAdapter();
    }

    public GroupNameInjector(ApplicationModule module, GroupNameActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * The presenter takes the shared GroupCache, and two new adapters are created per injection.
   */
  public static final class GroupFriendsInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final GroupFriendsActivity host;

    @Override
    public final void inject(Object instance) {
      GroupFriendsActivity activity = (GroupFriendsActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      final ConversationRepository conversationRepository = module.conversationRepositoryProvider.get();
      final GroupCache contactGroup = module.contactGroupProvider.get();
      final ConversationStore identityStorage = module.identityStorageProvider.get();
      activity.presenter = new GroupFriendsPresenter(
                    host,
                    conversationRepository,
                    contactGroup,
                    identityStorage);
      activity.contactAdapter = new FriendsAdapter();
      activity.selectedAdapter = new ItemListAdapter();
    }

    public GroupFriendsInjector(ApplicationModule module, GroupFriendsActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  public static final class FriendInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final FriendActivity host;

    @Override
    public final void inject(Object instance) {
      FriendActivity activity = (FriendActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      // Arguments are evaluated left to right, so the FriendRepository is resolved before the
      // ConversationRepository. createMediaHelper builds a fresh InAppNotifications each time.
      activity.presenter = new FriendsPresenter(host, module.contactInfoProvider.get(), module.conversationRepositoryProvider.get(), ApplicationModule.createMediaHelper(module), module.settingsProvider.get(), module.accountProvider.get());
    }

    public FriendInjector(ApplicationModule module, FriendActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * After building the presenter from four shared bindings, it assigns the avatar Picasso as
   * imageLoader.
   */
  public static final class BlockedContactInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final BlockedContactActivity host;

    @Override
    public final void inject(Object instance) {
      BlockedContactActivity activity = (BlockedContactActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      activity.presenter = new BlockedContactPresenter(host, module.contactInfoProvider.get(), module.conversationRepositoryProvider.get(), module.identityStorageProvider.get(), module.accountProvider.get());
      activity.imageLoader = module.avatarCacheProvider.get();
    }

    public BlockedContactInjector(ApplicationModule module, BlockedContactActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  public static final class DevicesInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final DevicesActivity host;

    @Override
    public final void inject(Object instance) {
      DevicesActivity activity = (DevicesActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      // The presenter combines the cached DeviceRepository with the BackendClient.
      activity.presenter = new DevicesPresenter(host, module.devicesProvider.get(), module.backendClientProvider.get());
    }

    public DevicesInjector(ApplicationModule module, DevicesActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Assigns the avatar Picasso, then builds a seven-argument presenter. A new MonetizationClient
   * and a new AnalyticsTracker are created per injection.
   */
  public static final class ProfileInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final ProfileActivity host;

    @Override
    public final void inject(Object instance) {
      ProfileActivity activity = (ProfileActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      activity.imageLoader = module.avatarCacheProvider.get();
      final ConversationStore identityStorage = module.identityStorageProvider.get();
      final AppEventBus eventBus = module.settingsProvider.get();
      final BackendClient backendClient = module.backendClientProvider.get();
      final MonetizationClient monetizationClient = new MonetizationClient(module.monetizationApiProvider.get());
      final SessionManager callManager = module.callManagerProvider.get();
      final AnalyticsTracker analyticsTracker = ApplicationModule.createAppContextHelper(module);
      activity.presenter = new ProfileScreenPresenter(
                    host,
                    identityStorage,
                    eventBus,
                    backendClient,
                    monetizationClient,
                    callManager,
                    analyticsTracker);
    }

    public ProfileInjector(ApplicationModule module, ProfileActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Reads "conversation_id" twice, once for the presenter and once for the field. Both reads must
   * be non-null or requireNonNull throws.
   */
  public static final class GroupCardInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final GroupCardActivity host;

    @Override
    public final void inject(Object instance) {
      GroupCardActivity activity = (GroupCardActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      final String conversationId = host.getIntent().getStringExtra("conversation_id");
      Objects.requireNonNull(conversationId, "Cannot return null from a non-@Nullable @Provides method");
      final ConversationRepository conversationRepository = module.conversationRepositoryProvider.get();
      final ConversationStore identityStorage = module.identityStorageProvider.get();
      final AppEventBus eventBus = module.settingsProvider.get();
      final AnalyticsTracker analyticsTracker = ApplicationModule.createAppContextHelper(module);
      final VideoRepository videoRepository = module.videoRepositoryProvider.get();
      activity.presenter = new GroupCardPresenter(
                    host,
                    conversationId,
                    conversationRepository,
                    identityStorage,
                    eventBus,
                    analyticsTracker,
                    videoRepository);
      final String groupConversationId = host.getIntent().getStringExtra("conversation_id");
      Objects.requireNonNull(groupConversationId, "Cannot return null from a non-@Nullable @Provides method");
      activity.conversationId = groupConversationId;
      // The value is dropped, but this still creates the cached avatar Picasso on first use.
      module.avatarCacheProvider.get();
    }

    public GroupCardInjector(ApplicationModule module, GroupCardActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  public static final class FriendCardInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final FriendCardActivity host;

    @Override
    public final void inject(Object instance) {
      FriendCardActivity activity = (FriendCardActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      activity.cardDetails = module.avatarCacheProvider.get();
      // Unlike the group card injector, no null check follows, so a missing extra reaches
      // FriendCardPresenter2 as null.
      final String conversationId = host.getIntent().getStringExtra("conversation_id");
      final ConversationRepository conversationRepository = module.conversationRepositoryProvider.get();
      final VideoRepository videoRepository = module.videoRepositoryProvider.get();
      final ConversationStore identityStorage = module.identityStorageProvider.get();
      final FriendRepository friendRepository = module.contactInfoProvider.get();
      final AppEventBus eventBus = module.settingsProvider.get();
      final AnalyticsTracker analyticsTracker = ApplicationModule.createAppContextHelper(module);
      final SettingsStorage settingsStorage = module.accountProvider.get();
      // Nine arguments, in the order host, id, the two repositories, the store, the friend
      // repository, the bus, the tracker, then settings.
      activity.viewModel = new FriendCardPresenter2(
                    host,
                    conversationId,
                    conversationRepository,
                    videoRepository,
                    identityStorage,
                    friendRepository,
                    eventBus,
                    analyticsTracker,
                    settingsStorage);
    }

    public FriendCardInjector(ApplicationModule module, FriendCardActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Builds ConversationListPresenter from twelve arguments. Four of them are created per injection:
   * StatusResultCallback, UserApiClient, InAppNotifications and ContactSyncHelper, plus a new
   * AnalyticsTracker.
   */
  public static final class AvatarGridInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final AvatarGridActivity host;

    @Override
    public final void inject(Object instance) {
      AvatarGridActivity activity = (AvatarGridActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      final ConversationStore identityStorage = module.identityStorageProvider.get();
      final ConversationRepository conversationRepository = module.conversationRepositoryProvider.get();
      final VideoRepository videoRepository = module.videoRepositoryProvider.get();
      final MessageSender messageSender = module.messageSenderProvider.get();
      // A new StatusResultCallback per injection over the cached BackendApi.
      final StatusResultCallback statusResultCallback = new StatusResultCallback(module.backendApiProvider.get());
      final UserApiClient userApiClient = new UserApiClient(module.userApiProvider.get());
      final AppEventBus eventBus = module.settingsProvider.get();
      final InAppNotifications mediaHelper = ApplicationModule.createMediaHelper(module);
      // Uses the shared SessionManager and the App field directly, not appProvider.
      final ContactSyncHelper contactSync = new ContactSyncHelper(module.callManagerProvider.get(), module.app);
      final SettingsStorage settingsStorage = module.accountProvider.get();
      final AnalyticsTracker analyticsTracker = ApplicationModule.createAppContextHelper(module);
      activity.presenter = new ConversationListPresenter(
                    host,
                    identityStorage,
                    conversationRepository,
                    videoRepository,
                    messageSender,
                    statusResultCallback,
                    userApiClient,
                    eventBus,
                    mediaHelper,
                    contactSync,
                    settingsStorage,
                    analyticsTracker);
    }

    public AvatarGridInjector(ApplicationModule module, AvatarGridActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Sets only injectorMap and the ConversationStore field, after resolving dataSourceProvider.
   */
  public static final class SplashInjector implements AndroidInjector {
    public final ApplicationModule module;

    @Override
    public final void inject(Object instance) {
      SplashActivity activity = (SplashActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      activity.conversationStore = module.identityStorageProvider.get();
    }

    public SplashInjector(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class PrivateConversationInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final PrivateConversationActivity host;

    @Override
    public final void inject(Object instance) {
      PrivateConversationActivity activity = (PrivateConversationActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      final ConversationStore identityStorage = module.identityStorageProvider.get();
      final Intent intent = host.getIntent();
      // Activity.getIntent may return null here, and requireNonNull then stops injection before
      // any presenter is built.
      Objects.requireNonNull(intent, "Cannot return null from a non-@Nullable @Provides method");
      final ConversationRepository conversationRepository = module.conversationRepositoryProvider.get();
      final NotificationManager notificationManager = module.notificationManagerProvider.get();
      final FriendRepository friendRepository = module.contactInfoProvider.get();
      final VideoRepository videoRepository = module.videoRepositoryProvider.get();
      final InAppNotifications mediaHelper = ApplicationModule.createMediaHelper(module);
      final MessageSender messageSender = module.messageSenderProvider.get();
      final UserApiClient userApiClient = new UserApiClient(module.userApiProvider.get());
      final AnalyticsTracker analyticsTracker = ApplicationModule.createAppContextHelper(module);
      final AppEventBus eventBus = module.settingsProvider.get();
      final SettingsStorage settingsStorage = module.accountProvider.get();
      // Thirteen arguments, including the non-null intent and a fresh UserApiClient,
      // InAppNotifications and AnalyticsTracker.
      activity.presenter = new FriendCardPresenter(
                    host,
                    identityStorage,
                    intent,
                    conversationRepository,
                    notificationManager,
                    friendRepository,
                    videoRepository,
                    mediaHelper,
                    messageSender,
                    userApiClient,
                    analyticsTracker,
                    eventBus,
                    settingsStorage);
      activity.soundPlayer = module.ringtoneProvider.get();
      // Returns the same cached ConversationStore that was passed to the presenter above.
      activity.conversationStore = module.identityStorageProvider.get();
      activity.mediaListenerFactory = module.presenceProvider.get();
      activity.thumbnailCache = module.thumbnailCacheProvider.get();
      activity.imageLoader = module.avatarCacheProvider.get();
    }

    public PrivateConversationInjector(ApplicationModule module, PrivateConversationActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Mirrors PrivateConversationInjector, but without a MessageSender. The tracker comes before the
   * UserApiClient in the argument list, and the avatar Picasso is resolved without being assigned.
   */
  public static final class GroupConversationInjector implements AndroidInjector {
    public final ApplicationModule module;

    public final GroupConversationActivity host;

    @Override
    public final void inject(Object instance) {
      GroupConversationActivity activity = (GroupConversationActivity) instance;
      activity.injectorMap = module.buildInjectorMap();
      module.dataSourceProvider.get();
      final ConversationStore identityStorage = module.identityStorageProvider.get();
      final Intent intent = host.getIntent();
      Objects.requireNonNull(intent, "Cannot return null from a non-@Nullable @Provides method");
      final ConversationRepository conversationRepository = module.conversationRepositoryProvider.get();
      final NotificationManager notificationManager = module.notificationManagerProvider.get();
      final FriendRepository friendRepository = module.contactInfoProvider.get();
      final VideoRepository videoRepository = module.videoRepositoryProvider.get();
      final InAppNotifications mediaHelper = ApplicationModule.createMediaHelper(module);
      final UserApiClient userApiClient = new UserApiClient(module.userApiProvider.get());
      final AnalyticsTracker analyticsTracker = ApplicationModule.createAppContextHelper(module);
      final AppEventBus eventBus = module.settingsProvider.get();
      final SettingsStorage settingsStorage = module.accountProvider.get();
      // Twelve arguments. Here analyticsTracker is the ninth argument and userApiClient the tenth,
      // the reverse of the private conversation order.
      activity.presenter = new GroupCardLauncher(
                    host,
                    identityStorage,
                    intent,
                    conversationRepository,
                    notificationManager,
                    friendRepository,
                    videoRepository,
                    mediaHelper,
                    analyticsTracker,
                    userApiClient,
                    eventBus,
                    settingsStorage);
      activity.soundPlayer = module.ringtoneProvider.get();
      activity.conversationStore = module.identityStorageProvider.get();
      activity.mediaListenerFactory = module.presenceProvider.get();
      activity.thumbnailCache = module.thumbnailCacheProvider.get();
      // The value is dropped, so this activity gets no imageLoader assignment here.
      module.avatarCacheProvider.get();
    }

    public GroupConversationInjector(ApplicationModule module, GroupConversationActivity host) {
      this.module = module;
      this.host = host;
    }
  }

  /**
   * Factories whose injector uses the component keep it as host. The others only check it and drop
   * it.
   */
  public static final class ForwardMessageInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      // A wrong type throws ClassCastException here. A null instance passes the cast, and
      // requireNonNull on the next line then throws NullPointerException.
      ForwardMessageActivity activity = (ForwardMessageActivity) instance;
      Objects.requireNonNull(activity);
      return new ForwardMessageInjector(module, activity);
    }

    public ForwardMessageInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class CommonWebViewInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      // Cast and null check happen in one expression, and the instance is not kept, because
      // CommonWebViewInjector works only from the inject argument.
      Objects.requireNonNull((CommonWebViewActivity) instance);
      return new CommonWebViewInjector(module);
    }

    public CommonWebViewInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class ShareNianInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      ShareNianActivity activity = (ShareNianActivity) instance;
      Objects.requireNonNull(activity);
      return new ShareNianInjector(module, activity);
    }

    public ShareNianInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class PremiumFeatureInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      PremiumFeatureActivity activity = (PremiumFeatureActivity) instance;
      Objects.requireNonNull(activity);
      return new PremiumFeatureInjector(module, activity);
    }

    public PremiumFeatureInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class AccountDeleteConfirmInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      AccountDeleteConfirmActivity activity = (AccountDeleteConfirmActivity) instance;
      Objects.requireNonNull(activity);
      return new AccountDeleteConfirmInjector(module, activity);
    }

    public AccountDeleteConfirmInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class LicensesInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((LicensesActivity) instance);
      // LicensesInjector takes only the module, so the checked instance is dropped.
      return new LicensesInjector(module);
    }

    public LicensesInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class BaseSettingsInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      BaseSettingsActivity activity = (BaseSettingsActivity) instance;
      Objects.requireNonNull(activity);
      return new BaseSettingsInjector(module, activity);
    }

    public BaseSettingsInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class PushNotificationServiceInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      // Checks that the instance is a non-null PushNotificationService. The service injector then
      // sets its three fields from the inject argument.
      Objects.requireNonNull((PushNotificationService) instance);
      return new PushNotificationServiceInjector(module);
    }

    public PushNotificationServiceInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class DenySyncContactsInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((DenySyncContactsActivity) instance);
      return new DenySyncContactsInjector(module);
    }

    public DenySyncContactsInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class DenyCameraInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((DenyCameraActivity) instance);
      return new DenyCameraInjector(module);
    }

    public DenyCameraInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class PreAvatarInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((PreAvatarActivity) instance);
      return new PreAvatarInjector(module);
    }

    public PreAvatarInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class WelcomeInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((WelcomeActivity) instance);
      return new WelcomeInjector(module);
    }

    public WelcomeInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class VerificationInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((VerificationActivity) instance);
      // VerificationInjector reads the activity from its inject argument, so it receives only the
      // module.
      return new VerificationInjector(module);
    }

    public VerificationInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class SyncContactsInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((SyncContactsActivity) instance);
      return new SyncContactsInjector(module);
    }

    public SyncContactsInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class ProfilePhotoInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      ProfilePhotoActivity activity = (ProfilePhotoActivity) instance;
      Objects.requireNonNull(activity);
      // ProfilePhotoInjector needs the host for its presenter, so the checked activity is passed
      // on.
      return new ProfilePhotoInjector(module, activity);
    }

    public ProfilePhotoInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class PhoneNumberInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((PhoneNumberActivity) instance);
      return new PhoneNumberInjector(module);
    }

    public PhoneNumberInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class NameInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((NameActivity) instance);
      return new NameInjector(module);
    }

    public NameInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class AccountCreatedInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((AccountCreatedScreen) instance);
      return new AccountCreatedInjector(module);
    }

    public AccountCreatedInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class WelcomeVideoInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((WelcomeVideoActivity) instance);
      return new WelcomeVideoInjector(module);
    }

    public WelcomeVideoInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class AccountDeleteInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      AccountDeleteActivity activity = (AccountDeleteActivity) instance;
      Objects.requireNonNull(activity);
      return new AccountDeleteInjector(module, activity);
    }

    public AccountDeleteInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class RenameUserInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      RenameUserActivity activity = (RenameUserActivity) instance;
      Objects.requireNonNull(activity);
      return new RenameUserInjector(module, activity);
    }

    public RenameUserInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class InviteMemberVideoInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      InviteMemberVideoActivity activity = (InviteMemberVideoActivity) instance;
      Objects.requireNonNull(activity);
      return new InviteMemberVideoInjector(module, activity);
    }

    public InviteMemberVideoInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class SelectMemberInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      SelectMemberActivity activity = (SelectMemberActivity) instance;
      Objects.requireNonNull(activity);
      // The host is kept because SelectMemberInjector reads the intent extra from it.
      return new SelectMemberInjector(module, activity);
    }

    public SelectMemberInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class RenameGroupInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      RenameGroupActivity activity = (RenameGroupActivity) instance;
      Objects.requireNonNull(activity);
      // RenameGroupInjector reads both of its "conversation_id" values from this host.
      return new RenameGroupInjector(module, activity);
    }

    public RenameGroupInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class GroupVideoInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      GroupVideoActivity activity = (GroupVideoActivity) instance;
      Objects.requireNonNull(activity);
      return new GroupVideoInjector(module, activity);
    }

    public GroupVideoInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class GroupNameInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      GroupNameActivity activity = (GroupNameActivity) instance;
      Objects.requireNonNull(activity);
      return new GroupNameInjector(module, activity);
    }

    public GroupNameInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class GroupFriendsInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      GroupFriendsActivity activity = (GroupFriendsActivity) instance;
      Objects.requireNonNull(activity);
      return new GroupFriendsInjector(module, activity);
    }

    public GroupFriendsInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class FriendInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      FriendActivity activity = (FriendActivity) instance;
      Objects.requireNonNull(activity);
      return new FriendInjector(module, activity);
    }

    public FriendInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class BlockedContactInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      BlockedContactActivity activity = (BlockedContactActivity) instance;
      Objects.requireNonNull(activity);
      return new BlockedContactInjector(module, activity);
    }

    public BlockedContactInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class DevicesInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      DevicesActivity activity = (DevicesActivity) instance;
      Objects.requireNonNull(activity);
      return new DevicesInjector(module, activity);
    }

    public DevicesInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class ProfileInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      ProfileActivity activity = (ProfileActivity) instance;
      Objects.requireNonNull(activity);
      return new ProfileInjector(module, activity);
    }

    public ProfileInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class GroupCardInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      GroupCardActivity activity = (GroupCardActivity) instance;
      Objects.requireNonNull(activity);
      // GroupCardInjector reads the intent from this host, so a host built with a different
      // activity would supply a different id.
      return new GroupCardInjector(module, activity);
    }

    public GroupCardInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class FriendCardInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      FriendCardActivity activity = (FriendCardActivity) instance;
      Objects.requireNonNull(activity);
      // FriendCardInjector reads "conversation_id" from this host without a null check.
      return new FriendCardInjector(module, activity);
    }

    public FriendCardInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class AvatarGridInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      AvatarGridActivity activity = (AvatarGridActivity) instance;
      Objects.requireNonNull(activity);
      // AvatarGridInjector passes this host as the first presenter argument.
      return new AvatarGridInjector(module, activity);
    }

    public AvatarGridInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class SplashInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      Objects.requireNonNull((SplashActivity) instance);
      // SplashInjector reads the activity from its inject argument, so only the module is kept.
      return new SplashInjector(module);
    }

    public SplashInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class PrivateConversationInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      PrivateConversationActivity activity = (PrivateConversationActivity) instance;
      Objects.requireNonNull(activity);
      // PrivateConversationInjector reads the Intent from this host and null-checks it.
      return new PrivateConversationInjector(module, activity);
    }

    public PrivateConversationInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }

  public static final class GroupConversationInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationModule module;

    @Override
    public final AndroidInjector create(Object instance) {
      GroupConversationActivity activity = (GroupConversationActivity) instance;
      Objects.requireNonNull(activity);
      // GroupConversationInjector reads the Intent from this host and null-checks it, as the
      // private conversation factory's injector does.
      return new GroupConversationInjector(module, activity);
    }

    public GroupConversationInjectorFactory(ApplicationModule module) {
      this.module = module;
    }
  }
}
