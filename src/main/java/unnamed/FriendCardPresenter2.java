package unnamed;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * View model of FriendCardActivity. The activity subscribes the contact and friendship loads on
 * resume and keeps them in disposables; this class holds the state they produce.
 */
public final class FriendCardPresenter2 {
    public final FriendCardView view;
    /** The card's contact: the id of its private conversation. */
    public final String contactId;
    public final ConversationRepository contactRepository;
    public final VideoRepository videoRepository;
    public final ConversationStore identityStorage;
    public final FriendRepository friendRepository;
    public final AppEventBus eventBus;
    public final AnalyticsTracker analyticsTracker;
    public final SettingsStorage settingsStorage;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Subscription subscriptionStatus = new Subscription();
    /** The card's conversation as last loaded; null until the load (onContactLoaded) is done. */
    public RawContact friend;
    /** Last friendship state loaded; false until known. */
    public boolean accepted;

    public FriendCardPresenter2(FriendCardView view, String contactId, ConversationRepository contactRepository,
            VideoRepository videoRepository, ConversationStore identityStorage, FriendRepository friendRepository,
            AppEventBus eventBus, AnalyticsTracker analyticsTracker, SettingsStorage settingsStorage) {
        this.view = view;
        this.contactId = contactId;
        this.contactRepository = contactRepository;
        this.videoRepository = videoRepository;
        this.identityStorage = identityStorage;
        this.friendRepository = friendRepository;
        this.eventBus = eventBus;
        this.analyticsTracker = analyticsTracker;
        this.settingsStorage = settingsStorage;
    }

    /** Whether the contact is (now) an accepted friend; handed back to the caller on close. */
    public final boolean hasAccepted() {
        return accepted;
    }

    public final void onFriendship(boolean accepted) {
        this.accepted = accepted;
        view.updateButtons(accepted);
    }

    /** The conversation is loaded: the card shows its other member and the count of its videos. */
    public final void onContactLoaded(RawContact contact) {
        friend = contact;
        ContactSummary member = otherMember();
        if (member != null) {
            view.showContact(member);
        }
        disposables.add(videoRepository.observeVideoCount(contactId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setVideoCount, error -> view.showError()));
    }

    /** The member of the card's one-on-one conversation who is not the user; null when unknown. */
    public final ContactSummary otherMember() {
        return friend == null ? null : friend.otherMember(identityStorage.id());
    }

    /** Add: the contact's invitation is accepted, which makes them a friend. */
    public final void addFriend() {
        ContactSummary member = otherMember();
        if (member == null) {
            view.onFriendMissing();
            return;
        }
        disposables.add(friendRepository.acceptInvite(member.phoneNumber(), contactId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onFriendship(true), error -> view.showError()));
    }

    /** Remove (after the confirmation dialog): the user leaves the conversation; runs off the main thread. */
    public final void removeFriend() {
        contactRepository.leaveConversation(friend).blockingAwait();
        accepted = false;
    }

    /** Block: the backend blocks the conversation, and the card closes. */
    public final void blockContact() {
        disposables.add(contactRepository.blockConversation(contactId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::finishWithResult, error -> view.showError()));
    }

    /** The card's conversation was removed elsewhere (event type 4): close the card. */
    @Subscribe
    public void onConversationUpdate(ConversationEvent event) {
        if (event.getNotificationType() == 4 && contactId != null && contactId.equals(event.getConversationId())) {
            view.finishWithResult();
        }
    }

    /** The user's subscription, as far as this card needs it: the stored status (AnalyticsTracker). */
    public final class Subscription {
        public final boolean isSubscribed() {
            return analyticsTracker.isDisabled();
        }
    }
}
