package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.garage.touch.card.friend.FriendCardActivity;

import java.util.List;
import java.util.Objects;

/**
 * Presenter for a friend card. It is never editable, and it opens FriendCardActivity for details.
 */
public final class FriendCardPresenter extends Matcher2 {
    public Page page;
    public final ActivityHost activityHost;

    @Override
    public final void openDetails() {
        Page current = page;
        // page must be both an Activity and a CardActivity. Otherwise one of these casts throws.
        Activity activity = (Activity) current;
        CardActivity cardActivity = (CardActivity) current;
        Objects.requireNonNull(cardActivity);
        String conversationId = this.conversationId;
        int defaultFlags = FriendCardActivity.DEFAULT_FLAGS;
        Intent intent = new Intent(cardActivity, FriendCardActivity.class);
        intent.putExtra("conversation_id", conversationId);
        // Request code 2 is what identifies this result when the activity returns.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public final void start() {
        r62<List<FriendItem>> friends = activityHost.observeFriends(this.conversationId);
        uj1 scheduler = v03.c_3;
        r62 friendsOnMain = friends.r(scheduler).o(ga.a());
        b51 onNext = new b51(this, 3);
        i71.e onError = i71.d;
        i71.d onComplete = i71.c;
        y62 withCallbacks = new y62<>(friendsOnMain, onNext, onError, onComplete);
        w72 shared = new w72<>(withCallbacks);
        i01 events = lifecycleEvents();
        int bufferSize = i01.m;
        n62.a(bufferSize, "bufferSize");
        d11 buffered = new d11<>(events, bufferSize);
        l40 subscriptions = this.disposables;
        // Member changes and the unseen count are combined into one stream, and each emission goes
        // to the sl2 consumer.
        r62 combined = r62.g(memberObserver.observeMembers(this.conversationId),
                videoRepository.observeUnseenCount(this.conversationId), new cl(this, 5)).r(scheduler).o(ga.a());
        sl2 consumer = new sl2(this, buffered, shared, 0);
        i71.k errorConsumer = i71.e;
        io1 observer = new io1<>(consumer, errorConsumer);
        combined.f(observer);
        subscriptions.a(observer);
    }

    public FriendCardPresenter(Page page, ConversationStore conversationStore, Intent intent, MessageSender sender,
            NotificationManager manager, ContactRepository contactRepository, VideoRepository videoRepository,
            InAppNotifications notifications, ActivityHost activityHost, ConversationRepository conversationRepository,
            UserPreferences preferences, AppMonitor appMonitor, SettingsStore settingsStore) {
        super(page, conversationStore, intent, sender, manager, contactRepository, videoRepository, notifications,
                conversationRepository, preferences, appMonitor, settingsStore);
        this.page = page;
        this.activityHost = activityHost;
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    public final Optional<Contact> findContact() {
        MemberStore store = this.memberStore;
        // A null member store yields an empty optional instead of throwing.
        return store == null ? (Optional<Contact>) (Optional) EmptyOptional.INSTANCE
                : store.getContact(conversationStore.id());
    }
}
