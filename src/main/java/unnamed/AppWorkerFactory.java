/*
 * Builds WorkManager workers that need constructor arguments. createWorker matches the requested
 * class name against eighteen worker classes and constructs the match from the clients, DAOs and
 * repositories held in final fields. The constructor rejects null dependencies, so each branch can
 * pass fields on without checks. A name that matches no branch yields null, which leaves
 * WorkManager to create the worker itself. A new worker that needs injected dependencies needs its
 * own branch here, and its dependencies must already be fields or be added to the constructor.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.MonetizationClient;
import com.telvomex.garage.touch.remote.UserProfileService;
import com.telvomex.garage.touch.remote.apis.ConversationApi;
import com.telvomex.garage.touch.sync.workers.CheckSubscriptionStatusWorker;
import com.telvomex.garage.touch.sync.workers.ForwardMessageSuccessHandlingWorker;
import com.telvomex.garage.touch.sync.workers.ForwardMessageWorker;
import com.telvomex.garage.touch.sync.workers.LoginSyncWorker;
import com.telvomex.garage.touch.sync.workers.MediaCacheWorker;
import com.telvomex.garage.touch.sync.workers.MediaUploadSuccessHandlingWorker;
import com.telvomex.garage.touch.sync.workers.MediaUploadWorker;
import com.telvomex.garage.touch.sync.workers.PokeSendWorker;
import com.telvomex.garage.touch.sync.workers.RegisterNotificationsWorker;
import com.telvomex.garage.touch.sync.workers.SyncConversationsLiteWorker;
import com.telvomex.garage.touch.sync.workers.SyncConversationsWorker;
import com.telvomex.garage.touch.sync.workers.SyncDevicesWorker;
import com.telvomex.garage.touch.sync.workers.SyncMessageStatusesWorker;
import com.telvomex.garage.touch.sync.workers.SyncMessagesWorker;
import com.telvomex.garage.touch.sync.workers.SyncPokesWorker;
import com.telvomex.garage.touch.sync.workers.SyncSpecificConversationWorker;
import com.telvomex.garage.touch.sync.workers.UnregisterNotificationsWorker;
import com.telvomex.garage.touch.sync.workers.UpdateAvatarWorker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extends WorkerFactory so that it can be registered in WorkManager's configuration; it has no
 * mutable state, because all sixteen fields are final and set once.
 */
public final class AppWorkerFactory extends WorkerFactory {
    /**
     * Passed to six workers: media upload and its success handling, both notification registration
     * workers, and message forwarding and its success handling.
     */
    public final BackendClient backendClient;

    /**
     * Only media-upload success handling receives this.
     */
    public final ConversationDao conversationDao;

    /**
     * Passed to both success-handling workers, the one for media upload and the one for message
     * forwarding.
     */
    public final VideoDao videoDao;

    /**
     * Declared as BaseEntityDao; it goes to the same two success-handling workers as videoDao.
     */
    public final BaseEntityDao videoStatusDao;

    /**
     * Only media-upload success handling receives this one as well.
     */
    public final UploadDaoBase videoUploadDao;

    /**
     * Used only by the login sync worker.
     */
    public final ConversationApi conversationApi;

    /**
     * Shared by five workers: login sync, the lite and full conversation syncs, the
     * specific-conversation sync and poke sync.
     */
    public final ConversationRepository conversationRepository;

    /**
     * Shared by login sync, specific-conversation sync, message sync, message-status sync and
     * message forwarding.
     */
    public final VideoRepository videoRepository;

    /**
     * Shared by login sync, poke sending, specific-conversation sync and poke sync.
     */
    public final PokeRepository pokeRepository;

    /**
     * Needed by both the lite and the full conversation sync workers.
     */
    public final FriendRepository friendRepository;

    /**
     * Only the login sync worker receives this.
     */
    public final InAppNotifications inAppNotifications;

    /**
     * Used by the full conversation sync, but not by the lite one, and by device sync.
     */
    public final DeviceRepository deviceRepository;

    /**
     * Used only by the subscription status check, together with subscriptionPreferences.
     */
    public final MonetizationClient monetizationClient;

    /**
     * Typed as AnalyticsTracker; it is passed only to the subscription status check, as that
     * worker's second dependency.
     */
    public final AnalyticsTracker subscriptionPreferences;

    /**
     * Given only to the avatar update worker, alongside identity.
     */
    public final UserProfileService userProfileService;

    /**
     * Passed only to UpdateAvatarWorker.
     */
    public final ConversationStore identity;

    /**
     * WorkManager calls this with the fully qualified class name that was recorded when the work
     * request was enqueued. Persisted work whose worker class has since been renamed or moved no
     * longer matches any branch. Each branch compares against a different class, so the branches
     * are independent and their order affects only how long the lookup takes.
     */
    @Override public final ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        if (Intrinsics.areEqual(workerClassName, MediaUploadWorker.class.getName())) {
            return new MediaUploadWorker(appContext, workerParameters, backendClient);
        }
        if (Intrinsics.areEqual(workerClassName, MediaUploadSuccessHandlingWorker.class.getName())) {
            return new MediaUploadSuccessHandlingWorker(appContext, workerParameters, backendClient, conversationDao, videoDao, videoStatusDao, videoUploadDao);
        }
        if (Intrinsics.areEqual(workerClassName, MediaCacheWorker.class.getName())) {
            // Needs only the context and the parameters; no shared dependency is passed.
            return new MediaCacheWorker(appContext, workerParameters);
        }
        if (Intrinsics.areEqual(workerClassName, LoginSyncWorker.class.getName())) {
            return new LoginSyncWorker(appContext, workerParameters, conversationApi, videoRepository, conversationRepository, pokeRepository, inAppNotifications);
        }
        if (Intrinsics.areEqual(workerClassName, PokeSendWorker.class.getName())) {
            return new PokeSendWorker(appContext, workerParameters, pokeRepository);
        }
        if (Intrinsics.areEqual(workerClassName, SyncConversationsLiteWorker.class.getName())) {
            return new SyncConversationsLiteWorker(appContext, workerParameters, conversationRepository, friendRepository);
        }
        if (Intrinsics.areEqual(workerClassName, SyncConversationsWorker.class.getName())) {
            return new SyncConversationsWorker(appContext, workerParameters, conversationRepository, friendRepository, deviceRepository);
        }
        if (Intrinsics.areEqual(workerClassName, SyncSpecificConversationWorker.class.getName())) {
            return new SyncSpecificConversationWorker(appContext, workerParameters, videoRepository, pokeRepository, conversationRepository);
        }
        if (Intrinsics.areEqual(workerClassName, SyncMessageStatusesWorker.class.getName())) {
            return new SyncMessageStatusesWorker(appContext, workerParameters, videoRepository);
        }
        if (Intrinsics.areEqual(workerClassName, SyncMessagesWorker.class.getName())) {
            return new SyncMessagesWorker(appContext, workerParameters, videoRepository);
        }
        if (Intrinsics.areEqual(workerClassName, SyncPokesWorker.class.getName())) {
            return new SyncPokesWorker(appContext, workerParameters, pokeRepository, conversationRepository);
        }
        if (Intrinsics.areEqual(workerClassName, SyncDevicesWorker.class.getName())) {
            return new SyncDevicesWorker(appContext, workerParameters, deviceRepository);
        }
        if (Intrinsics.areEqual(workerClassName, CheckSubscriptionStatusWorker.class.getName())) {
            return new CheckSubscriptionStatusWorker(appContext, workerParameters, monetizationClient, subscriptionPreferences);
        }
        if (Intrinsics.areEqual(workerClassName, RegisterNotificationsWorker.class.getName())) {
            return new RegisterNotificationsWorker(appContext, workerParameters, backendClient);
        }
        if (Intrinsics.areEqual(workerClassName, UnregisterNotificationsWorker.class.getName())) {
            return new UnregisterNotificationsWorker(appContext, workerParameters, backendClient);
        }
        if (Intrinsics.areEqual(workerClassName, UpdateAvatarWorker.class.getName())) {
            return new UpdateAvatarWorker(appContext, workerParameters, userProfileService, identity);
        }
        if (Intrinsics.areEqual(workerClassName, ForwardMessageWorker.class.getName())) {
            return new ForwardMessageWorker(appContext, workerParameters, backendClient, videoRepository);
        }
        if (Intrinsics.areEqual(workerClassName, ForwardMessageSuccessHandlingWorker.class.getName())) {
            return new ForwardMessageSuccessHandlingWorker(appContext, workerParameters, videoDao, videoStatusDao, backendClient);
        }
        // Null tells WorkManager that this factory does not handle the name, so WorkManager falls
        // back to its default reflective creation, which needs the worker to have the standard
        // (Context, WorkerParameters) constructor.
        return null;
    }
    
    /**
     * All sixteen dependencies are checked before any field is set, so a missing one fails at
     * construction rather than when a worker is first requested.
     */
    public AppWorkerFactory(BackendClient client, ConversationDao conversationDao, VideoDao videoDao, BaseEntityDao videoStatusDao, UploadDaoBase videoUploadDao, ConversationApi conversationApi, ConversationRepository conversationRepository, VideoRepository videoRepository, PokeRepository pokeRepository, FriendRepository friendRepository, InAppNotifications inAppNotifications, DeviceRepository deviceRepository, MonetizationClient monetizationClient, AnalyticsTracker subscriptionPreferences, UserProfileService userProfileService, ConversationStore identity) {
        super();
        // Each check throws on null and names the parameter by the string given; for the first
        // check that string is client, not the field name backendClient.
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(conversationDao, "conversationDao");
        Intrinsics.checkNotNullParameter(videoDao, "videoDao");
        Intrinsics.checkNotNullParameter(videoStatusDao, "videoStatusDao");
        Intrinsics.checkNotNullParameter(videoUploadDao, "videoUploadDao");
        Intrinsics.checkNotNullParameter(conversationApi, "conversationApi");
        Intrinsics.checkNotNullParameter(conversationRepository, "conversationRepository");
        Intrinsics.checkNotNullParameter(videoRepository, "videoRepository");
        Intrinsics.checkNotNullParameter(pokeRepository, "pokeRepository");
        Intrinsics.checkNotNullParameter(friendRepository, "friendRepository");
        Intrinsics.checkNotNullParameter(inAppNotifications, "inAppNotifications");
        Intrinsics.checkNotNullParameter(deviceRepository, "deviceRepository");
        Intrinsics.checkNotNullParameter(monetizationClient, "monetizationClient");
        Intrinsics.checkNotNullParameter(subscriptionPreferences, "subscriptionPreferences");
        Intrinsics.checkNotNullParameter(userProfileService, "userProfileService");
        Intrinsics.checkNotNullParameter(identity, "identity");
        // These are plain reference assignments, so the objects are shared and not copied: state
        // inside a repository is seen by every worker built from this factory.
        this.backendClient = client;        this.conversationDao = conversationDao;        this.videoDao = videoDao;        this.videoStatusDao = videoStatusDao;        this.videoUploadDao = videoUploadDao;        this.conversationApi = conversationApi;        this.conversationRepository = conversationRepository;        this.videoRepository = videoRepository;        this.pokeRepository = pokeRepository;        this.friendRepository = friendRepository;        this.inAppNotifications = inAppNotifications;        this.deviceRepository = deviceRepository;        this.monetizationClient = monetizationClient;        this.subscriptionPreferences = subscriptionPreferences;        this.userProfileService = userProfileService;        this.identity = identity;    }
}
