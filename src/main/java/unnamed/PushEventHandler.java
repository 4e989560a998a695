package unnamed;

import android.content.Context;
import android.content.Intent;

import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.exceptions.TokenRefreshException;
import com.telvomex.garage.touch.signup.WelcomeVideoActivity;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Dispatches push events to stores. The collaborator fields are public, start null and are used
 * without checks, so they must be assigned before any event arrives.
 */
public final class PushEventHandler {
    public AppExecutors asyncExecutor;
    public ConversationStore currentUser;
    public ConversationRepository conversationStore = null;
    public FriendRepository contactStore = null;
    public PokeRepository pokeStore = null;
    public VideoRepository videoStore = null;
    public KeyValueStore friendStore = null;
    public BackendClient backendClient = null;
    public PushNotifier notifier = null;
    public PresenceHandler presenceHandler = null;
    public SessionManager sessionManager = null;
    public final Context context;
    /**
     * Shared subscriber for push work. Errors are logged with the time since the reporter started.
     * A TokenRefreshException also clears the session and returns to the welcome screen.
     */
    public final CompletionObserver pushErrorHandler = new CompletionObserver() {
        @Override
        public void onSubscribe(Cancellation cancellation) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable th) {
            CrashReporter crashReporter = ComponentRegistry.getInstance().get(CrashReporter.class);
            // Throws NullPointerException with this message if no crash reporter component is
            // registered.
            Objects.requireNonNull(crashReporter, "FirebaseCrashlytics component is not present.");
            String message = "Error occurred during push notification handling" + th.getMessage();
            CrashReporterCore core = crashReporter.core;
            long elapsed = System.currentTimeMillis() - core.startTime;
            CrashController controller = core.controller;
            controller.backgroundWorker.submit(new LogWriteTask(controller, elapsed, message));
            if (th instanceof TokenRefreshException) {
                PushEventHandler.this.sessionManager.clear();
                PushEventHandler.this.redirectToWelcome();
            }
        }
    };

    public PushEventHandler(Context context) {
        this.context = context;
    }

    public final void redirectToWelcome() {
        Intent intent = new Intent(this.context, WelcomeVideoActivity.class);
        // NEW_TASK | CLEAR_TASK (0x10000000 | 0x8000) drops the existing back stack. NEW_TASK is
        // also required when the context is not an Activity.
        intent.setFlags(268468224);
        this.context.startActivity(intent);
    }

    public final boolean isCurrentUser(String userId) {
        // Exact, case-sensitive match that throws on a null userId.
        // onSelfConversationActionReceived ignores case instead.
        return userId.equals(this.currentUser.id());
    }

    public final void fetchConversation(String conversationId, PushAction action, String extra) {
        this.conversationStore.refresh(conversationId).runOn(WorkSchedulers.IO).then(new ConversationRefreshAction(this, conversationId, action, extra)).start();
    }

    @EventSubscriber(priority = 1)
    public void onConversationUpdate(ConversationUpdateEvent event) {
        String conversationId = event.conversationId();
        // Updates sent by the current user act only on actions 2 and 3. Updates from others
        // refresh the conversation, and errors are reported.
        if (isCurrentUser(event.senderId())) {
            int action = ActionTypes.ordinalOf(event.action());
            if (action == 2) {
                this.presenceHandler.refresh(conversationId);
            } else if (action == 3) {
                // The work runs on IO and its result is observed on the main thread.
                AsyncJob job = new ActionJob(new ConversationUpdateAction(this, conversationId, 0)).runOn(WorkSchedulers.IO);
                new ObserveOnJob(job, MainThread.scheduler()).start();
            }
        } else {
            this.conversationStore.refresh(conversationId).runOn(WorkSchedulers.IO).subscribe(this.pushErrorHandler);
        }
    }

    @EventSubscriber(priority = 1)
    public void onNewFriendReceived(NewFriendEvent event) {
        String conversationId = event.conversationId();
        new PeekObservable<>(this.conversationStore.get(conversationId), Callbacks.IGNORE_VALUE, new NpePairStringFriend(this, conversationId, event)).runOn(WorkSchedulers.IO).start();
    }

    @EventSubscriber(priority = 1)
    public void onPokeReceived(PokeReceivedEvent event) {
        String conversationId = event.conversationId();
        // A poke from the current user that is already stored is dropped. Everything else goes
        // through the conversation lookup, with separate found and empty branches.
        if (isCurrentUser(event.senderId())) {
            String pokeId = event.pokeId();
            if (this.pokeStore.find(pokeId) != null) {
                return;
            }
        }
        this.conversationStore.get(conversationId).onValue(new PokeReceivedAction(this, conversationId, event)).onEmpty(new PokeConversationMissingAction(this, conversationId, event)).start();
    }

    @EventSubscriber(priority = 1)
    public void onNewGroup(NewGroupEvent event) {
        String conversationId = event.conversationId();
        PeekObservable conversation = new PeekObservable<>(this.conversationStore.get(conversationId), new NewGroupAction(this, event, 2), Callbacks.IGNORE_ERROR);
        new PeekObservable<>(conversation, Callbacks.IGNORE_VALUE, new NewGroupNotifyAction(this, conversationId, event)).runOn(WorkSchedulers.IO).start();
    }

    @EventSubscriber(priority = 1)
    public void onGroupExpired(GroupExpiredEvent event) {
        String conversationId = event.conversationId();
        Observable3 expired = new PeekObservable<>(this.conversationStore.get(conversationId), new GroupExpiredAction(this, event, 0), Callbacks.IGNORE_ERROR).runOn(WorkSchedulers.IO);
        new ObserveOnObservable<>(expired, MainThread.scheduler()).start();
        // Removal runs right away and does not wait for the IO lookup started above.
        this.conversationStore.remove(conversationId);
    }

    @EventSubscriber(priority = 1)
    public void onGroupToBeExpired(GroupToBeExpiredEvent event) {
        Observable3 expiring = new PeekObservable<>(this.conversationStore.get(event.conversationId()), new GroupToBeExpiredAction(this, event), Callbacks.IGNORE_ERROR).runOn(WorkSchedulers.IO);
        new ObserveOnObservable<>(expiring, MainThread.scheduler()).start();
    }

    @EventSubscriber(priority = 1)
    public void onFriendJoined(FriendJoinedEvent event) {
        new PeekObservable<>(this.conversationStore.getForUser(event.userId), new FriendJoinedAction(this, event, 0), Callbacks.IGNORE_ERROR).runOn(WorkSchedulers.IO).start();
    }

    @EventSubscriber(priority = 1)
    public void onSelfConversationRemoveReceived(SelfConversationRemoveEvent event) {
        if (event.userId().equals(this.currentUser.id())) {
            AsyncJob job = new ActionJob(new ConversationRemoveAction(this, event.conversationId(), 2)).runOn(WorkSchedulers.IO);
            new ObserveOnJob(job, MainThread.scheduler()).start();
        }
    }

    @EventSubscriber(priority = 1)
    public void onSelfConversationActionReceived(SelfConversationActionEvent event) {
        Observable3 observable3;
        String conversationId = event.conversationId();
        if (!event.userId().equalsIgnoreCase(this.currentUser.id())) {
            // For another user the chain continues with TRUE and skips the lookup.
            observable3 = Observable3.just(Boolean.TRUE);
        } else {
            observable3 = new MappedObservable<>(this.conversationStore.get(conversationId).runOn(WorkSchedulers.IO), new DispatchingCallback2(event, 6));
        }
        new PeekObservable<>(observable3, new TimestampCallback(this, conversationId, 0), Callbacks.IGNORE_ERROR).start();
    }

    @EventSubscriber(priority = 1)
    public void onSelfPokeViewedReceived(SelfPokeViewedEvent event) {
        String pokeId = event.pokeId();
        DateTime viewedAt = event.viewedAt();
        if (Objects.requireNonNull(viewedAt).getMillis() > System.currentTimeMillis()) {
            this.pokeStore.setViewedAt(pokeId, viewedAt);
        } else {
            this.pokeStore.setViewedAt(pokeId, TimeSource.now());
        }
    }

    @EventSubscriber(priority = 1)
    public void onScreenNameRenameEventReceived(ScreenNameRenameEvent event) {
        String userId = event.userId();
        // The name is formatted before storing, for the current user and contacts alike.
        String screenName = NameFormatter.format(event.screenName());
        if (userId.equals(this.currentUser.id())) {
            this.currentUser.setScreenName(screenName);
        } else {
            this.contactStore.rename(screenName, userId);
        }
    }

    @EventSubscriber(priority = 1)
    public void onSelfRemoteLogoutReceived(SelfRemoteLogoutEvent event) {
        // Remote logout is acted on only for the current user's id.
        if (event.userId().equals(this.currentUser.id())) {
            this.sessionManager.clear();
            redirectToWelcome();
        }
    }

    @EventSubscriber(priority = 1)
    public void onVideoReceived(VideoReceivedEvent event) {
        String conversationId = event.conversationId();
        // The current user's own video that is already stored is only marked received. Otherwise
        // the conversation is looked up and mapped.
        if (isCurrentUser(event.senderId())) {
            String videoId = event.videoId();
            if (this.videoStore.find(videoId, conversationId) != null) {
                this.videoStore.markReceived(videoId, conversationId).runOn(WorkSchedulers.IO).start();
                return;
            }
        }
        PeekObservable conversation = new PeekObservable<>(this.conversationStore.get(conversationId), Callbacks.IGNORE_VALUE, new VideoReceivedAction(this, conversationId, event));
        new FlatMapJob<>(conversation, new VideoReceivedMapper(this, event, conversationId)).runOn(WorkSchedulers.IO).subscribe(this.pushErrorHandler);
    }

    @EventSubscriber(priority = 1)
    public void onVideoToBeDeleted(VideoToBeDeletedEvent event) {
        this.videoStore.markForDeletion(event.videoId()).runOn(WorkSchedulers.IO).start();
    }

    @EventSubscriber(priority = 1)
    public void onVideosToBeDeleted(VideosToBeDeletedEvent event) {
        throw null;
    }

    @EventSubscriber(priority = 1)
    public void onVideoDeleted(VideoDeletedEvent event) {
        if (isCurrentUser(event.senderId())) {
            this.videoStore.delete(event.videoId(), null).runOn(WorkSchedulers.IO).subscribe(this.pushErrorHandler);
            return;
        }
        VideoEntry entry = VideoEntry.create(event.videoId(), event.senderId(), "", 2, 7);
        this.asyncExecutor.worker.execute(new DeferredAction(this, entry, 2));
    }

    @EventSubscriber(priority = 1)
    public void onVideoDelivered(VideoDeliveredEvent event) {
        // Delivery events from the current user are ignored.
        if (!isCurrentUser(event.senderId())) {
            VideoEntry entry = VideoEntry.create(event.videoId(), event.senderId(), "", 2, 3);
            this.asyncExecutor.worker.execute(new VideoDeliveredAction(this, entry, 2));
        }
    }

    @EventSubscriber(priority = 1)
    public void onVideoViewed(VideoViewedEvent event) {
        // The current user's views are marked on the calling thread; others run on IO.
        if (isCurrentUser(event.senderId())) {
            this.videoStore.markViewed(event.videoId());
        } else {
            new CallableJob(new VideoViewedAction(this, event, 1)).runOn(WorkSchedulers.IO).start();
        }
    }

    @EventSubscriber(priority = 1)
    public void onVideoUploadFailed(VideoUploadFailedEvent event) {
        new PeekObservable<>(this.conversationStore.getForVideo(event.videoId()).runOn(WorkSchedulers.IO), new UploadFailedAction(this, event, 1), Callbacks.IGNORE_ERROR).start();
    }

    @EventSubscriber(priority = 1)
    public void onVideoTranscodingFailed(VideoTranscodingFailedEvent event) {
        new PeekObservable<>(this.conversationStore.getForVideo(event.videoId()).runOn(WorkSchedulers.IO), new TranscodingFailedAction(this, event), Callbacks.IGNORE_ERROR).start();
    }

    @EventSubscriber(priority = 1)
    public void onDeviceRegistrationEventReceived(DeviceRegistrationEvent2 event) {
        // The registration id is stored before the presence sync.
        this.currentUser.setDeviceRegistration(event.registrationId());
        this.presenceHandler.sync(8);
    }
}
