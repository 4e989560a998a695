package unnamed;

import android.app.Activity;

import androidx.work.ListenableWorker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.collect.FluentIterable;
import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.profile.ProfileActivity;
import com.telvomex.garage.touch.remote.json.DeviceJson;
import com.telvomex.garage.touch.remote.json.SubscriptionDetailsJson;
import com.telvomex.garage.touch.sync.workers.CheckSubscriptionStatusWorker;

import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.base.BaseDateTime;

/**
 * One callback object whose behaviour is chosen by kind. The payload must be the type that kind's
 * branch casts it to, or the cast throws ClassCastException.
 * R8 had merged more lambdas here that nothing constructs and that are not kept, as the classes
 * they need exist nowhere in this program: a billing retry (RetryCondition, CompletionAction),
 * block requests (ConversationSync, DispatchingCallback1), a SKU details callback (BillingGateway,
 * BillingFailure) and a map load callback (MapHost); and a copy of the datatransport HTTP backend's
 * request, whose classes are package-private in that library.
 */
public final class DispatchingCallback2 implements Function, MaterialDialog.SingleButtonCallback, Predicate {
    public final int kind;
    public final Object payload;

    public DispatchingCallback2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 6 checks a self action against the stored conversation; kind 10 maps a device; kind 11
     * saves the subscription status. Any throwable, checked or not, is rethrown unchanged through
     * sneakyThrow.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            boolean yesNo;
            switch (kind) {
                case 6: {
                    // Whether the action taken on another device still has to be applied here.
                    SelfConversationActionEvent event = (SelfConversationActionEvent) payload;
                    RawContact contact = (RawContact) obj;
                    // A null action throws NullPointerException, because switching on a String
                    // calls hashCode. An unknown action yields TRUE.
                    switch (event.getActionType()) {
                        case "active":
                            // True when the contact is not ACTIVE, or when the user is not among
                            // its members.
                            yesNo = contact.getState() != RawContact.State.ACTIVE
                                    || !FluentIterable.from(contact.getMembers())
                                            .anyMatch(member -> member.getUserId().equalsIgnoreCase(event.getSenderId()));
                            return Boolean.valueOf(yesNo);
                        case "block":
                            // True unless the contact is already blocked or waiting to be blocked.
                            yesNo = contact.getState() != RawContact.State.TOBEBLOCKED && contact.getState() != RawContact.State.BLOCKED;
                            return Boolean.valueOf(yesNo);
                        case "unblock":
                            yesNo = contact.getState() != RawContact.State.ACTIVE;
                            return Boolean.valueOf(yesNo);
                        default:
                            return Boolean.TRUE;
                    }
                }
                case 10:
                    DeviceRepository deviceRepository = (DeviceRepository) payload;
                    DeviceJson device = (DeviceJson) obj;
                    Objects.requireNonNull(deviceRepository);
                    return new Device(device.token, device.createdAt, device.platform, device.name);
                default:
                    // Kind 11.
                    CheckSubscriptionStatusWorker worker = (CheckSubscriptionStatusWorker) payload;
                    SubscriptionDetailsJson subscriptionDetails = (SubscriptionDetailsJson) obj;
                    Intrinsics.checkNotNullParameter(worker, "this$0");
                    // A null accountType throws here. Any account type other than "premium" is
                    // saved as NO_PURCHASE.
                    if (subscriptionDetails.accountType.equals("premium")) {
                        Boolean bool = subscriptionDetails.inGracePeriod;
                        // The grace period is checked before renewal, so a premium account in
                        // grace is saved as GRACE_PERIOD even if it does not auto-renew.
                        Intrinsics.checkNotNull(bool);
                        if (bool.booleanValue()) {
                            worker.subscriptionPreferences.saveStatus(SubscriptionStatus.GRACE_PERIOD).blockingAwait();
                            return Single.just(ListenableWorker.Result.success());
                        }
                        Boolean bool2 = subscriptionDetails.autoRenewable;
                        Intrinsics.checkNotNull(bool2);
                        if (!bool2.booleanValue()) {
                            BaseDateTime baseDateTime = subscriptionDetails.expiryDate;
                            Intrinsics.checkNotNull(baseDateTime);
                            BaseDateTime time = new DateTime();
                            // A non-renewing subscription that expires within a week counts as cancelled
                            if (Days.daysBetween(time, baseDateTime).getDays() <= 7) {
                                worker.subscriptionPreferences.saveStatus(SubscriptionStatus.CANCELLED).blockingAwait();
                                return Single.just(ListenableWorker.Result.success());
                            }
                        }
                        // Reached by premium accounts that auto-renew, and by non-renewing
                        // accounts with more than 7 days left. Every path reports a successful
                        // worker result.
                        worker.subscriptionPreferences.saveStatus(SubscriptionStatus.PURCHASE_COMPLETED).blockingAwait();
                        return Single.just(ListenableWorker.Result.success());
                    }
                    worker.subscriptionPreferences.saveStatus(SubscriptionStatus.NO_PURCHASE).blockingAwait();
                    return Single.just(ListenableWorker.Result.success());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 1 keeps summaries whose user id differs from the store's id, ignoring case. Kind 4
     * matches the payload's identifier, ignoring case. Any other kind checks the formatted key
     * against the selected keys.
     */
    @Override
    public final boolean test(Object member) {
        Boolean bool;
        switch (kind) {
            case 1:
                ConversationMapper mapper = (ConversationMapper) payload;
                ContactSummary summary = (ContactSummary) member;
                Objects.requireNonNull(mapper);
                if (!summary.getUserId().equalsIgnoreCase(mapper.store.id())) {
                    bool = true;
                } else {
                    bool = false;
                }
                return bool.booleanValue();
            case 4:
                IdentifiableItem item = (IdentifiableItem) payload;
                return ((IdentifiableItem) member).getIdentifier().equalsIgnoreCase(item.getIdentifier());
            default:
                GroupNameViewModel selection = (GroupNameViewModel) payload;
                Contact that = (Contact) member;
                Objects.requireNonNull(selection);
                // The key is formatted before the lookup so it matches the form stored in
                // selectedNumbers.
                String key = AccountHelper.formatInternational(that.getPhone());
                return selection.selectedNumbers.contains(key);
        }
    }

    /**
     * Kind 2 removes the friend of the card (then closes it), or reports the friend missing. Kind 3 closes the dialog and then the
     * activity. Any other kind confirms the profile dialog.
     */
    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        switch (kind) {
            case 2:
                FriendCardPresenter2 viewModel = ((FriendCardActivity) this.payload).viewModel;
                if (viewModel.friend == null) {
                    ((FriendCardActivity) viewModel.view).onFriendMissing();
                } else {
                    // The user leaves the conversation off the main thread; the card then closes.
                    FriendCardView view = viewModel.view;
                    viewModel.disposables.add(Completable.fromAction(viewModel::removeFriend)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(view::finishWithResult, error -> view.showError()));
                }
                return;
            case 3:
                Activity activity = (BaseConversationActivity) payload;
                int i = BaseConversationActivity.DEFAULT_POSITION;
                Objects.requireNonNull(activity);
                // The dialog is dismissed before the activity finishes.
                dialog.dismiss();
                activity.finish();
                return;
            default:
                ((ProfileActivity) this.payload).viewModel.onDialogConfirmed();
        }
    }

    // Rethrows any throwable without the compiler's checked-exception enforcement
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
