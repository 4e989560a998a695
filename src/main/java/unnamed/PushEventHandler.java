/*
 * Receives push-notification events from an EventBus, each handler subscribed at priority 1, and
 * turns them into updates of the conversation, friend, poke and video repositories, the session or
 * the current user. The repositories and services are public fields that start null and must be
 * assigned before any event arrives, or the handlers throw NullPointerException. Many handlers
 * branch on whether the event's user or sender is the current user, and most run the store calls
 * as RxJava chains on the io scheduler. Chains subscribed with pushErrorHandler log their errors;
 * those with empty consumers discard them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.exceptions.TokenRefreshException;
import com.telvomex.garage.touch.signup.WelcomeVideoActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.NoSuchElementException;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import timber.log.Timber;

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
    public SettingsStorage presenceHandler = null;
    public SessionManager sessionManager = null;
    public final Context context;
    /**
     * Shared subscriber for push work. Errors are logged. A TokenRefreshException also clears the
     * session and returns to the welcome screen.
     */
    public final CompletableObserver pushErrorHandler = new CompletableObserver() {
        // Nothing keeps the Disposable, so work subscribed with this observer cannot be cancelled
        // from here; the observer holds no state, so one instance serves every chain.
        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable th) {
            Timber.e(th, "Error occurred during push notification handling");
            if (th instanceof TokenRefreshException) {
                PushEventHandler.this.sessionManager.clear();
                PushEventHandler.this.redirectToWelcome();
            }
        }
    };

    public PushEventHandler(Context context) {
        this.context = context;
    }

    /**
     * Starts the welcome screen from the stored context with fixed intent flags; it is called
     * after the session is cleared on remote logout or a failed token refresh.
     */
    public final void redirectToWelcome() {
        Intent intent = new Intent(this.context, WelcomeVideoActivity.class);
        intent.setFlags(268468224);
        this.context.startActivity(intent);
    }

    /**
     * Exact, case-sensitive match against the current user's id; a null userId throws
     * NullPointerException.
     */
    public final boolean isCurrentUser(String userId) {
        return userId.equals(this.currentUser.id());
    }

    /**
     * ConversationRefreshAction runs only after the refresh completes; a failure in either step
     * goes to pushErrorHandler and skips the action.
     */
    public final void fetchConversation(String conversationId, PushAction action, String extra) {
        this.conversationStore.refresh(conversationId).subscribeOn(Schedulers.io()).andThen(Completable.fromAction(new ConversationRefreshAction(this, conversationId, action, extra))).subscribe(this.pushErrorHandler);
    }

    /**
     * The stored conversation. A missing one (the lookup comes back empty) is an error here, which
     * the push handlers answer by fetching it (fetchConversation).
     */
    public final Maybe<RawContact> stored(String conversationId) {
        return this.conversationStore.get(conversationId).switchIfEmpty(Maybe.error(new NoSuchElementException(conversationId)));
    }

    @Subscribe(priority = 1)
    public void onConversationUpdate(ConversationUpdateEvent event) {
        String conversationId = event.conversationId();
        if (isCurrentUser(event.senderId())) {
            int action = ActionTypes.ordinalOf(event.action());
            if (action == 2) {
                this.presenceHandler.refresh(conversationId);
            } else if (action == 3) {
                Completable job = Completable.fromAction(new ConversationUpdateAction(this, conversationId, 0)).subscribeOn(Schedulers.io());
                job.observeOn(AndroidSchedulers.mainThread()).subscribe();
            }
        } else {
            this.conversationStore.refresh(conversationId).subscribeOn(Schedulers.io()).subscribe(this.pushErrorHandler);
        }
    }

    @Subscribe(priority = 1)
    public void onNewFriendReceived(NewFriendEvent event) {
        String conversationId = event.conversationId();
        // A missing conversation surfaces as the NoSuchElementException from stored, which runs
        // NpePairStringFriend; a found one triggers nothing more.
        stored(conversationId).doOnError(new NpePairStringFriend(this, conversationId, event)).subscribeOn(Schedulers.io()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    @Subscribe(priority = 1)
    public void onPokeReceived(PokeReceivedEvent event) {
        String conversationId = event.getConversationId();
        if (isCurrentUser(event.getSenderId())) {
            PokeItem stored = this.pokeStore.getPoke(conversationId);
            if (stored != null && event.getSenderId().equals(stored.authorId)) {
                return;
            }
        }
        this.conversationStore.get(conversationId).doOnSuccess(new PokeReceivedAction(this, conversationId, event)).doOnComplete(new PokeConversationMissingAction(this, conversationId, event)).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    @Subscribe(priority = 1)
    public void onNewGroup(NewGroupEvent event) {
        String conversationId = event.conversationId();
        Maybe<RawContact> conversation = stored(conversationId).doOnSuccess(new NewGroupAction(this, event, 2));
        // doOnError sits after doOnSuccess, so NewGroupNotifyAction runs when the conversation is
        // missing and also when NewGroupAction throws.
        conversation.doOnError(new NewGroupNotifyAction(this, conversationId, event)).subscribeOn(Schedulers.io()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    @Subscribe(priority = 1)
    public void onGroupExpired(GroupExpiredEvent event) {
        String conversationId = event.conversationId();
        Maybe<RawContact> expired = this.conversationStore.get(conversationId).doOnSuccess(new GroupExpiredAction(this, event, 0)).subscribeOn(Schedulers.io());
        expired.observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        this.conversationStore.remove(conversationId);
    }

    @Subscribe(priority = 1)
    public void onGroupToBeExpired(GroupToBeExpiredEvent event) {
        // GroupToBeExpiredAction sits before observeOn, so it runs on io, and only for an existing
        // conversation.
        Maybe<RawContact> expiring = this.conversationStore.get(event.conversationId()).doOnSuccess(new GroupToBeExpiredAction(this, event)).subscribeOn(Schedulers.io());
        expiring.observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    @Subscribe(priority = 1)
    public void onFriendJoined(FriendJoinedEvent event) {
        // A user with no conversation gives an empty lookup, and FriendJoinedAction does not run.
        this.conversationStore.getForUser(event.userId).doOnSuccess(new FriendJoinedAction(this, event, 0)).subscribeOn(Schedulers.io()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    @Subscribe(priority = 1)
    public void onSelfConversationRemoveReceived(SelfConversationRemoveEvent event) {
        // Only removals for the current user are handled; ConversationRemoveAction runs on io.
        if (event.userId().equals(this.currentUser.id())) {
            Completable job = Completable.fromAction(new ConversationRemoveAction(this, event.conversationId(), 2)).subscribeOn(Schedulers.io());
            job.observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    @Subscribe(priority = 1)
    public void onSelfConversationActionReceived(SelfConversationActionEvent event) {
        Maybe<Boolean> observable3;
        String conversationId = event.getConversationId();
        // This id check ignores case, unlike isCurrentUser. Others' actions pass TRUE straight to
        // TimestampCallback; the current user's go through DispatchingCallback2 on the stored
        // conversation, and a missing conversation skips TimestampCallback.
        if (!event.getSenderId().equalsIgnoreCase(this.currentUser.id())) {
            observable3 = Maybe.just(Boolean.TRUE);
        } else {
            observable3 = this.conversationStore.get(conversationId).subscribeOn(Schedulers.io()).map(new DispatchingCallback2(event, 6));
        }
        observable3.doOnSuccess(new TimestampCallback(this, conversationId, 0)).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    @Subscribe(priority = 1)
    public void onSelfPokeViewedReceived(SelfPokeViewedEvent event) {
        String conversationId = event.getConversationId();
        DateTime viewedAt = event.getViewedAtTime();
        // A viewed time in the past is kept; one at or after now is replaced by now, e.g. when the
        // sender's clock runs a minute ahead. A null time throws on the posting thread.
        if (Objects.requireNonNull(viewedAt).getMillis() < System.currentTimeMillis()) {
            this.pokeStore.markViewed(conversationId, viewedAt).subscribeOn(Schedulers.io()).subscribe(this.pushErrorHandler);
        } else {
            this.pokeStore.markViewed(conversationId, DateTime.now()).subscribeOn(Schedulers.io()).subscribe(this.pushErrorHandler);
        }
    }

    @Subscribe(priority = 1)
    public void onScreenNameRenameEventReceived(ScreenNameRenameEvent event) {
        String userId = event.userId();
        // The screen name is formatted once, then stored on the current user or applied to the
        // matching contact.
        String screenName = NameFormatter.format(event.screenName());
        if (userId.equals(this.currentUser.id())) {
            this.currentUser.setName(screenName);
        } else {
            this.contactStore.rename(screenName, userId);
        }
    }

    @Subscribe(priority = 1)
    public void onSelfRemoteLogoutReceived(SelfRemoteLogoutEvent event) {
        if (event.userId().equals(this.currentUser.id())) {
            this.sessionManager.clear();
            redirectToWelcome();
        }
    }

    @Subscribe(priority = 1)
    public void onVideoReceived(VideoReceivedEvent event) {
        String conversationId = event.conversationId();
        // The current user's own video that is already in the store is only marked received.
        // Otherwise a missing conversation runs VideoReceivedAction and still reaches
        // pushErrorHandler as an error, while a found one runs the completable from
        // VideoReceivedMapper.
        if (isCurrentUser(event.senderId())) {
            String videoId = event.videoId();
            if (this.videoStore.find(videoId, conversationId) != null) {
                this.videoStore.markReceived(videoId, conversationId).subscribeOn(Schedulers.io()).subscribe(this.pushErrorHandler);
                return;
            }
        }
        Maybe<RawContact> conversation = stored(conversationId).doOnError(new VideoReceivedAction(this, conversationId, event));
        conversation.flatMapCompletable(new VideoReceivedMapper(this, event, conversationId)).subscribeOn(Schedulers.io()).subscribe(this.pushErrorHandler);
    }

    @Subscribe(priority = 1)
    public void onVideoToBeDeleted(VideoToBeDeletedEvent event) {
        this.videoStore.markForDeletion(event.getVideoId()).subscribeOn(Schedulers.io()).subscribe(this.pushErrorHandler);
    }

    @Subscribe(priority = 1)
    public void onVideosToBeDeleted(VideosToBeDeletedEvent event) {
        throw null;
    }

    @Subscribe(priority = 1)
    public void onVideoDeleted(VideoDeletedEvent event) {
        // When the friend is the current user, the video is deleted straight from the store;
        // otherwise an entry built from the ids, an empty string, IN_PROGRESS and 7 is handed to
        // DeferredAction on the worker executor.
        if (isCurrentUser(event.friendId())) {
            this.videoStore.delete(event.videoId(), null).subscribeOn(Schedulers.io()).subscribe(this.pushErrorHandler);
            return;
        }
        VideoEntity2 entry = VideoEntity2.create(event.videoId(), event.friendId(), "", TaskState.IN_PROGRESS, 7);
        this.asyncExecutor.worker.execute(new DeferredAction(this, entry, 2));
    }

    @Subscribe(priority = 1)
    public void onVideoDelivered(VideoDeliveredEvent event) {
        // Only videos delivered by others are recorded, through VideoDeliveredAction on the worker
        // executor.
        if (!isCurrentUser(event.senderId())) {
            VideoEntity2 entry = VideoEntity2.create(event.videoId(), event.senderId(), "", TaskState.IN_PROGRESS, 3);
            this.asyncExecutor.worker.execute(new VideoDeliveredAction(this, entry, 2));
        }
    }

    @Subscribe(priority = 1)
    public void onVideoViewed(VideoViewedEvent event) {
        // When the friend is the current user, the video is marked viewed directly; otherwise
        // VideoViewedAction runs as a callable on io.
        if (isCurrentUser(event.getFriendId())) {
            this.videoStore.markViewed(event.getVideoId(), null).subscribeOn(Schedulers.io()).subscribe(this.pushErrorHandler);
        } else {
            Completable.fromCallable(new VideoViewedAction(this, event, 1)).subscribeOn(Schedulers.io()).subscribe(this.pushErrorHandler);
        }
    }

    @Subscribe(priority = 1)
    public void onVideoUploadFailed(VideoUploadFailedEvent event) {
        // A video with no conversation leaves the lookup empty and UploadFailedAction unused;
        // errors are discarded.
        this.conversationStore.getForVideo(event.videoId()).subscribeOn(Schedulers.io()).doOnSuccess(new UploadFailedAction(this, event, 1)).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    @Subscribe(priority = 1)
    public void onVideoTranscodingFailed(VideoTranscodingFailedEvent event) {
        // TranscodingFailedAction runs only when a conversation holds the video; errors are
        // discarded.
        this.conversationStore.getForVideo(event.videoId()).subscribeOn(Schedulers.io()).doOnSuccess(new TranscodingFailedAction(this, event)).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    @Subscribe(priority = 1)
    public void onDeviceRegistrationEventReceived(DeviceRegistrationEvent2 event) {
        // The device count is stored before the device sync.
        this.currentUser.setDeviceCount(event.getDeviceCount());
        this.presenceHandler.sync(8);
    }
}
