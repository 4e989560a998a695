package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.telvomex.garage.touch.remote.apis.UserApi;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.remote.json.VideoReportJson;

import org.joda.time.DateTime;
import org.joda.time.Days;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import timber.log.Timber;

/**
 * Presenter of a conversation screen (BaseConversationActivity): the conversation's messages, the
 * recorded preview waiting to be sent, and the screen's actions on them. FriendCardPresenter (a
 * private conversation) and GroupCardLauncher (a group) add what differs.
 */
public abstract class ChatListState implements ConnectionMonitor.Listener {
    public final ConversationView view;
    public final Context context;
    /** The signed-in user. */
    public final ConversationStore conversationStore;
    public final Intent intent;
    public final String conversationId;
    public final ConversationRepository conversationRepository;
    public final NotificationManager notificationManager;
    public final FriendRepository friendRepository;
    public final VideoRepository videoRepository;
    public final InAppNotifications inAppNotifications;
    public final UserApiClient apiHolder;
    public final AnalyticsTracker analyticsTracker;
    /** The app's event bus. */
    public final AppEventBus updates;
    public final SettingsStorage settingsStorage;
    /** The screen's operations on single messages. */
    public final Messages repository = new Messages();
    public final Subscriptions subscriptions = new Subscriptions();
    public final ConnectionMonitor connectionMonitor;
    public final MessageMapper messageMapper = new MessageMapper();
    /** Forwarded previews, as the message rows that are sent. */
    public final PublishSubject<ListItem> messageSink = PublishSubject.create();
    /** The conversation's messages as the list shows them (ListItemMapper fills it). */
    public final List<Object> messages = new CopyOnWriteArrayList<>();
    /** Messages sent from this screen and not yet in the stored list, by upload session. */
    public final Map<UUID, Object> items = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Recorded previews by upload session. */
    public final Map<UUID, PreviewItem> sessions = new ConcurrentHashMap<>();
    public final SessionFactory sessionFactory = new SessionFactory();
    /** Ids of the messages seen on screen; onStop tells the backend they were delivered. */
    public final Map<String, Boolean> pendingUpdates = new ConcurrentHashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The screen's subscriptions; the screen clears it on pause and renews it on start. */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** The observations that start() or loadData() of the subclass make. */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** Background work of the screen; the screen shuts it down on stop and renews it on start. */
    public ExecutorService executor = Executors.newCachedThreadPool();
    public RawContact conversation;
    public MemberStore memberStore;
    public List<ContactSummary> members = Collections.emptyList();
    /** The recorded video shown first in the list until it is sent or discarded. */
    public PreviewItem previewItem;
    public PreviewItem currentSession;
    /** The id of a message the list looks for (ListItemMapper.test). */
    public String filter = "";
    /** A message forwarded into this conversation ("forwarded_message_id" of the intent). */
    public final String forwardMessageId;
    public boolean forwardPending;
    public boolean firstLoad = true;
    public boolean sending;
    public boolean changed;
    public boolean active;
    /** Days since the conversation was created; picks the variant of the subscription offer. */
    public int usageDays;

    public ChatListState(Object host, ConversationStore conversationStore, Intent intent,
            ConversationRepository conversationRepository, NotificationManager notificationManager,
            FriendRepository friendRepository, VideoRepository videoRepository, InAppNotifications inAppNotifications,
            UserApiClient apiHolder, AnalyticsTracker analyticsTracker, AppEventBus updates,
            SettingsStorage settingsStorage) {
        this.view = (ConversationView) host;
        this.context = (Context) host;
        this.conversationStore = conversationStore;
        this.intent = intent;
        this.conversationId = intent.getStringExtra("CONVERSATION_ID");
        this.conversationRepository = conversationRepository;
        this.notificationManager = notificationManager;
        this.friendRepository = friendRepository;
        this.videoRepository = videoRepository;
        this.inAppNotifications = inAppNotifications;
        this.apiHolder = apiHolder;
        this.analyticsTracker = analyticsTracker;
        this.updates = updates;
        this.settingsStorage = settingsStorage;
        this.connectionMonitor = new ConnectionMonitor(this.context);
        this.forwardMessageId = intent.getStringExtra("forwarded_message_id");
        this.forwardPending = forwardMessageId != null;
    }

    /** Starts following the conversation; the screen calls it when it starts. */
    public abstract void start();

    /** Opens the card of the conversation (the friend's or the group's). */
    public abstract void openDetails();

    /** Whether the user may change the conversation (rename it). */
    public boolean isEditable() {
        return true;
    }

    public boolean isGroupConversation() {
        return false;
    }

    /**
     * The conversation's messages while the screen follows them; a change that arrives while the
     * screen is active clears the notifications, as the screen already shows it.
     */
    public final Flowable<List<VideoWithDetails>> messages() {
        return videoRepository.observeVideos(conversationId).doOnNext(videos -> {
            if (active) {
                notificationManager.cancelAll();
            }
        });
    }

    /** The other member of a private conversation; null before the conversation is loaded. */
    public final ContactSummary otherMember() {
        return conversation == null ? null : conversation.otherMember(conversationStore.id());
    }

    /** Whether the user has accepted the conversation (a friend request not yet accepted: no). */
    public final boolean isFriend() {
        if (conversation == null) {
            return false;
        }
        String userId = conversationStore.id();
        for (ContactSummary member : conversation.getMembers()) {
            if (member.getUserId().equals(userId)) {
                // Every stored member has an acceptedAt; the invite status tells who accepted.
                return member.status() == InviteStatus.ACCEPTED.ordinal() + 1;
            }
        }
        return false;
    }

    /** Accepts the other member's invitation, which makes them a friend. */
    public final void addFriend() {
        ContactSummary member = otherMember();
        if (member == null) {
            return;
        }
        compositeDisposable.add(friendRepository.acceptInvite(member.phoneNumber(), conversationId)
                .subscribeOn(Schedulers.io())
                .subscribe(this::refresh, Timber::e));
    }

    /** The conversation's stored messages as list items, again on every change. */
    public final Observable<List<Object>> observeMessages() {
        return Observable.combineLatest(conversationRepository.observeConversation(conversationId),
                videoRepository.observeVideos(conversationId).toObservable(), this::toListItems)
                .map(new ListItemMapper(this))
                .map(list -> (List<Object>) new ArrayList<Object>((List<?>) list));
    }

    public final List<ListItem> toListItems(RawContact conversation, List<VideoWithDetails> videos) {
        this.conversation = conversation;
        this.memberStore = MemberStore.getInstance(conversation);
        DateTime createdAt = conversation.createdAt();
        usageDays = createdAt == null ? 0 : Days.daysBetween(createdAt, DateTime.now()).getDays();
        return videoRepository.toListItems(videos, conversation, false);
    }

    public final Observable<List<ContactSummary>> observeMembers() {
        return conversationRepository.observeMembers(conversationId);
    }

    /**
     * The rows of the list: the recorded preview first, then the messages sent from here that are
     * not stored yet, then the stored messages. A sent message gives way to the stored row of its
     * upload session once that arrives.
     */
    public final List<IdentifiableItem> buildItems(List<Object> messages, List<ContactSummary> members) {
        this.members = members;
        List<IdentifiableItem> rows = new ArrayList<>();
        if (previewItem != null) {
            rows.add(previewItem);
        }
        synchronized (items) {
            for (Object message : messages) {
                if (message instanceof PreviewModel) {
                    items.remove(((PreviewModel) message).getVideoSessionId());
                }
            }
            for (Object item : items.values()) {
                if (item instanceof IdentifiableItem) {
                    rows.add((IdentifiableItem) item);
                }
            }
        }
        for (Object message : messages) {
            if (message instanceof IdentifiableItem) {
                rows.add((IdentifiableItem) message);
            }
        }
        return rows;
    }

    /** Shows the list again after a local change; scroll brings the newest row into view. */
    public final void refresh(boolean scroll) {
        List<IdentifiableItem> rows = buildItems(new ArrayList<>(messages), members);
        ((BaseConversationActivity) view).showItems(rows);
        if (scroll && !rows.isEmpty()) {
            view.scrollToItem(rows.get(0), 0);
        }
    }

    /** Fetches the conversation's news from the backend in the background. */
    public final void refresh() {
        settingsStorage.refresh(conversationId);
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /** The screen's lock (recording a reply) changes how the list behaves. */
    public final void updateState(boolean groupChat, boolean locked) {
        view.setLockedMode(locked);
    }

    /** Seen rows are remembered; onStop tells the backend they were delivered. */
    public final void markSeen(ArrayList<String> ids) {
        for (String id : ids) {
            pendingUpdates.put(id, Boolean.TRUE);
        }
    }

    /** A row scrolled into view: its message is loaded if it is not stored yet. */
    public final void onItemShown(IdentifiableItem item) {
        compositeDisposable.add(videoRepository.loadMessage(item.getId(), conversationId)
                .subscribe(() -> { }, Timber::e));
    }

    /** Stores the newest state of a row's message (called for every row when the screen stops). */
    public final void saveItem(IdentifiableItem item) {
        videoRepository.updateMessage(item.getId());
    }

    public final void onMessageDeleted(IdentifiableItem item) {
        messages.remove(item);
        handler.post(() -> refresh(false));
    }

    /** Asks the backend for a support reference of the reported video. */
    public final void reportVideo(IdentifiableItem message) {
        String version = "Android " + Build.VERSION.SDK_INT;
        UserApi api = apiHolder.api;
        compositeDisposable.add(api.getVideoInfoHash(new VideoReportJson("Android", version, message.getId()))
                .subscribeOn(Schedulers.io())
                .subscribe(reference -> Timber.i("Video %s reported: %s", message.getId(), reference.reference()),
                        Timber::e));
    }

    public final boolean hasRecording() {
        return previewItem != null;
    }

    /** Drops the recorded preview and its upload. */
    public final void discardRecording() {
        PreviewItem preview = previewItem;
        if (preview == null) {
            return;
        }
        previewItem = null;
        sessions.remove(preview.videoSessionId);
        videoRepository.removeUpload(preview.videoSessionId);
        if (preview.messageUri != null && preview.messageUri.getPath() != null) {
            new File(preview.messageUri.getPath()).delete();
        }
        refresh(false);
    }

    /** Sends the recorded preview: stored as a local message and queued for upload. */
    public final void sendPreview(PreviewItem item) {
        File file = new File(item.messageUri.getPath());
        DateTime timestamp = item.timestamp != null ? item.timestamp : DateTime.now();
        videoRepository.addLocalVideo(conversationId, file, item.videoSessionId, null, timestamp);
        videoRepository.queueUpload(conversationId, file, item.videoSessionId, null, null, timestamp);
        sending = false;
    }

    /** Opens the forward screen on one of this conversation's messages. */
    public final void forward(IdentifiableItem message) {
        compositeDisposable.add(videoRepository.getVideoMessage(message.getId(), conversationId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForwardCallback(this, 0), Timber::e));
    }

    /** The message forwarded into this conversation is sent here. */
    public final void forwardMessage(MessageJson message) {
        forwardPending = false;
        videoRepository.forwardMessage(message.messageId(), new String[] {conversationId});
    }

    /** Whether the user has any friend, which decides where back leads. */
    public final boolean hasAcceptedFriends() {
        return !friendRepository.getContactsBlocking().isEmpty();
    }

    /** Back online: uploads that failed are queued again. */
    @Override
    public final void onConnectionChanged(boolean connected) {
        if (connected) {
            videoRepository.retryPendingUploads().subscribeOn(Schedulers.io()).subscribe(() -> { }, Timber::e);
        }
    }

    /** The screen's operations on single messages, over the video repository. */
    public final class Messages {
        /** Without a conversation the message goes for this user only; with it, for everyone. */
        public final Single<String> deleteMessage(String messageId, String conversationId) {
            Completable delete = conversationId == null
                    ? videoRepository.markForDeletion(messageId).andThen(videoRepository.delete(messageId, null))
                    : videoRepository.delete(messageId, conversationId);
            return delete.toSingleDefault(messageId);
        }

        /** A failed upload is tried again with the other pending ones. */
        public final void retry(String key) {
            Timber.d("Retrying upload %s", key);
            videoRepository.retryPendingUploads().subscribeOn(Schedulers.io()).subscribe(() -> { }, Timber::e);
        }

        public final Completable markWatched(String messageId, String conversationId) {
            return videoRepository.markViewed(messageId, conversationId);
        }

        /** Loads what came in since the newest stored message. */
        public final Completable openConversation(String conversationId) {
            return videoRepository.loadLatestMessages(conversationId);
        }

        /** The forwarded message, from the conversation it came from. */
        public final Single<MessageJson> getMessage(String messageId) {
            return videoRepository.getVideoMessage(messageId, intent.getStringExtra("orig_conversation_id"));
        }

        /** Tells the backend that a seen message was delivered. */
        public final Completable updateItem(String messageId, String conversationId) {
            return videoRepository.markReceived(messageId, conversationId);
        }

        public final Completable cleanup() {
            return videoRepository.cleanUpMessages();
        }
    }

    /** Turns a recorded video's row into the preview shown first in the list. */
    public final class SessionFactory {
        public final PreviewItem create(ListItem listItem) {
            PreviewItem preview = messageMapper.map(listItem);
            previewItem = preview;
            return preview;
        }
    }

    /** The user's subscription as the conversation screen needs it; billing answers unpaid. */
    public final class Subscriptions {
        public final boolean isSubscribed() {
            // Upgrade prompts are off exactly while a purchased subscription is active.
            return analyticsTracker.isDisabled();
        }

        /** Reports that the subscription offer of this variant was closed in the conversation. */
        public final void reportOfferClosed(String conversationId, int variant) {
            Map<String, Object> event = new HashMap<>();
            event.put("event", "offer_closed");
            event.put("conversation_id", conversationId);
            event.put("variant", variant);
            analyticsTracker.emit(event).blockingAwait();
        }
    }
}
