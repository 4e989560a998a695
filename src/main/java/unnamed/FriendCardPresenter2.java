package unnamed;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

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
    /** Last friendship state loaded; false until known. */
    public boolean friend;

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
        return friend;
    }

    public final void onFriendship(boolean friend) {
        this.friend = friend;
        view.updateButtons(friend);
    }

    /** The card's conversation was removed elsewhere (event type 4): close the card. */
    @Subscribe
    public void onConversationUpdate(ConversationEvent event) {
        if (event.getNotificationType() == 4 && contactId != null && contactId.equals(event.getConversationId())) {
            view.finishWithResult();
        }
    }

    /** The user's subscription, as far as this card needs it; billing answers unpaid. */
    public static final class Subscription {
        public SubscriptionStatus status = SubscriptionStatus.NO_PURCHASE;

        public final boolean isSubscribed() {
            return status == SubscriptionStatus.PURCHASE_COMPLETED || status == SubscriptionStatus.GRACE_PERIOD;
        }
    }
}
