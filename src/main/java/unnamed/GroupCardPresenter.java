/*
 * Drives the group card screen: it changes the group conversation through the repositories, works
 * out membership and admin status, and opens the rename or premium screens. The view passed in
 * must also be a GroupCardActivity, which supplies navigation, the current mute flag and the
 * binding. groupInfo collects the mute-change subscriptions and must be assigned before
 * onMuteToggled is called. roleManager starts null, and while it is null isAdmin returns false.
 */
package unnamed;

import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Ordering;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Intent;
import android.view.View;

import com.telvomex.garage.touch.card.group.GroupCardActivity;
import com.telvomex.garage.touch.card.rename.RenameGroupActivity;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;

import org.greenrobot.eventbus.Subscribe;

public final class GroupCardPresenter {
    /** Member groups of the card in display order: 1 members, 2 pending. */
    public static final Ordering<Integer> DEFAULT_OPTIONS = Ordering.explicit(1, 2);

    /**
     * Sorts contacts by SortComparator2.BY_RANK; the unchecked cast adapts that comparator to
     * ContactSummary.
     */
    @SuppressWarnings("unchecked")
    public static final Ordering<ContactSummary> ROLE_PROVIDER =
            Ordering.from((java.util.Comparator<ContactSummary>) SortComparator2.BY_RANK);

    public final ConversationRepository groupSettings;
    public final ConversationStore currentUser;
    public final AppEventBus dataSource;
    public final GroupCardActivity activity;
    public final AnalyticsTracker eventBus;
    public final GroupCardView view;
    public final VideoRepository clock;

    public final String conversationId;
    public CompositeDisposable groupInfo;
    public MemberStore roleManager;
    public Optional<RawContact> selectedConversation;
    public final SubscriptionState subscriptionState = new SubscriptionState();

    public GroupCardPresenter(
            GroupCardView view,
            String conversationId,
            ConversationRepository groupSettings,
            ConversationStore currentUser,
            AppEventBus dataSource,
            AnalyticsTracker tracker,
            VideoRepository clock) {
        // Starts absent rather than null, so callers can test isPresent without a null check.
        this.selectedConversation = Optional.absent();
        this.view = view;
        // Construction throws ClassCastException if the view is not a GroupCardActivity.
        this.activity = (GroupCardActivity) view;
        this.conversationId = conversationId;
        this.groupSettings = groupSettings;
        this.currentUser = currentUser;
        this.dataSource = dataSource;
        // The AnalyticsTracker is kept in the field named eventBus, which SubscriptionState reads.
        this.eventBus = tracker;
        this.clock = clock;
    }

    public final void runGroupChange(String str) {
        GroupChangeTask task = new GroupChangeTask(this, str);
        // GroupChangeTask runs on the io scheduler and the caller returns at once; nothing here
        // waits for it to complete.
        Completable.fromAction(task).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * False for a null conversation. True only when the first member passing the filter (the user)
     * has status 3 (accepted: a member who has joined).
     */
    public final boolean checkOwner(RawContact conversation) {
        if (conversation == null) {
            return false;
        }
        FluentIterable opt1 = FluentIterable.from(conversation.getMembers());
        TaggedCallbacks c = new TaggedCallbacks(this, 2);
        Optional opt2 = opt1.filter(c).first();
        return opt2.isPresent() && ((ContactSummary) opt2.get()).getState() == 3;
    }

    public final boolean isAdmin() {
        // Without a MemberStore no admin can be found, so the user counts as a non-admin.
        if (roleManager == null) {
            return false;
        }
        Optional<ContactSummary> opt3 =  roleManager.findByRole(MemberStore.Role.ADMIN);
        // The member found with the ADMIN role must carry the current user's id; equals is called
        // on that member's id.
        return  opt3.isPresent() && opt3.get().getUserId().equals(currentUser.id());
    }

    @Subscribe
    public void onConversationUpdate(ConversationEvent event) {
        // Only a type 4 notification sent by the current user closes the card, with a false
        // result; all other events are ignored.
        if (event.getNotificationType() == 4 && currentUser.id().equals(event.getSenderId())) {
            view.finishWithResult(false);
        }
    }

    /** A new state of the group: rebuilds the card (TaggedCallbacks kind 0). */
    public final void onConversationUpdated(RawContact conversation) {
        new TaggedCallbacks(this, 0).accept(conversation);
    }

    /** The switch shows "notifications on", so a click flips the muted flag. */
    public final void onMuteToggled() {
        // The new state is shown before it is saved. For example, if muted was false, the switch
        // shows true at once and goes back to false if the save fails.
        boolean muted = !activity.muted;
        view.setMuted(muted);
        // The save runs on the io scheduler and its outcome is handled on the main thread, because
        // the error path touches the view.
        groupInfo.add(groupSettings.setMuted(conversationId, muted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, error -> view.setMuted(!muted)));
    }

    /** Only the admin renames the group; the others are told who can. */
    public final void onRenameClicked() {
        if (isAdmin()) {
            Intent intent = new Intent(activity, RenameGroupActivity.class);
            intent.putExtra("conversation_id", conversationId);
            activity.startActivity(intent);
        } else {
            view.showNameRequiredDialog();
        }
    }

    public final void processUpdateClicked() {
        activity.startActivity(new Intent(activity, PremiumFeatureActivity.class));
    }

    public final void processCloseClicked() {
        // Only hides the subscription notice on this screen; no state is changed.
        activity.binding.subscriptionText.setVisibility(View.GONE);
    }

    /** The user's subscription as the card needs it: the stored status (AnalyticsTracker). */
    public final class SubscriptionState {
        public final boolean isActive() {
            return eventBus.isDisabled();
        }
    }


}
