package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.flowables.ConnectableFlowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;

import com.google.common.base.Optional;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Presenter for a friend card. It is never editable, and it opens FriendCardActivity for details.
 */
public final class FriendCardPresenter extends ChatListState {
    public ExtraCallback page;
    /** Source of the conversation's friends (observeFriends). */
    public final MessageSender messageSender;

    @Override
    public final void openDetails() {
        // page is the hosting activity.
        Activity activity = (Activity) page;
        String conversationId = this.conversationId;
        Intent intent = new Intent(activity, FriendCardActivity.class);
        intent.putExtra("conversation_id", conversationId);
        // Request code 2 is what identifies this result when the activity returns.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public final void start() {
        Observable<List<FriendItem>> friends = messageSender.observeFriends(this.conversationId);
        // The friend list is observed once and shared; on the main thread, while the other member
        // is not among the user's friends, the bubble offers to add them.
        Observable<List<FriendItem>> shared = friends.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> {
                    ContactSummary member = otherMember();
                    if (member != null && list.isEmpty()) {
                        view.showAddFriendBubble(member.getName());
                    }
                })
                .share();
        ConnectableFlowable buffered = messages().publish();
        // Member changes and the unseen count are combined into one stream, and each emission goes
        // to the sl2 consumer; errors are dropped.
        Observable combined = Observable.combineLatest(conversationRepository.observeConversation(this.conversationId),
                videoRepository.observeUnseenCount(this.conversationId), new DispatchingCallback(this, 5))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        this.disposables.add(combined.subscribe(new sl2(this, buffered, shared, 0), error -> { }));
        // The friend's pokes not viewed yet show over the screen one after the other, and count as
        // viewed from then on.
        this.disposables.add(messageSender.observePokes(this.conversationId)
                .filter(pokes -> !pokes.isEmpty())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(pokes -> {
                    for (int i = 0; i < pokes.size(); i++) {
                        ((PrivateConversationActivity) page).binding.overlayView.addPoke();
                    }
                    messageSender.markViewed(this.conversationId, DateTime.now()).subscribeOn(Schedulers.io()).subscribe();
                }, Timber::e));
    }

    public FriendCardPresenter(ExtraCallback page, ConversationStore conversationStore, Intent intent,
            ConversationRepository conversationRepository, NotificationManager manager, FriendRepository friendRepository,
            VideoRepository videoRepository, InAppNotifications notifications, MessageSender messageSender,
            UserApiClient userApiClient, AnalyticsTracker analyticsTracker, AppEventBus eventBus,
            SettingsStorage settingsStorage) {
        super(page, conversationStore, intent, conversationRepository, manager, friendRepository, videoRepository,
                notifications, userApiClient, analyticsTracker, eventBus, settingsStorage);
        this.page = page;
        this.messageSender = messageSender;
    }

    /** A long press on the record button pokes the friend: stored now, then sent by the poke worker. */
    public final void sendPoke() {
        messageSender.savePoke(this.conversationId, DateTime.now());
        settingsStorage.work(SettingsStorage.POKE_SEND_WORK);
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    public final Optional<ContactSummary> findContact() {
        MemberStore store = this.memberStore;
        // A null member store yields an empty optional instead of throwing.
        return store == null ? Optional.absent()
                : store.getContact(conversationStore.id());
    }
}
