package unnamed;

import android.app.Activity;

import androidx.work.ListenableWorker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.SkuDetails;
import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.profile.ProfileActivity;
import com.telvomex.garage.touch.remote.json.BlockJson;
import com.telvomex.garage.touch.remote.json.DeviceJson;
import com.telvomex.garage.touch.remote.json.SubscriptionDetailsJson;
import com.telvomex.garage.touch.sync.workers.CheckSubscriptionStatusWorker;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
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
 */
public final class DispatchingCallback2 implements Function, MaterialDialog.SingleButtonCallback, Predicate, GoogleMap.OnMapLoadedCallback {
    public final int kind;
    public final Object payload;

    public DispatchingCallback2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kinds 6, 7 and 11 have their own branches, and every other kind maps a device. Any
     * throwable, checked or not, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            Boolean valueOf;
            boolean yesNo;
            switch (kind) {
                case 6:
                    ContactFilterRule model = (ContactFilterRule) payload;
                    RawContact contact = (RawContact) obj;
                    MemberStore members = MemberStore.getInstance(contact);
                    // A null action throws NullPointerException, because switching on a String
                    // calls hashCode. An unknown action yields TRUE.
                    switch (model.getAction()) {
                        case "active":
                            // True when the contact is not ACTIVE, or when its members do not
                            // match the rule's subject.
                            yesNo = contact.getState() != RawContact.State.ACTIVE || !members.matches(model.getSubject());
                            valueOf = Boolean.valueOf(yesNo);
                            break;
                        case "block":
                            // True unless the contact is already blocked or waiting to be blocked.
                            yesNo = contact.getState() != RawContact.State.TOBEBLOCKED && contact.getState() != RawContact.State.BLOCKED;
                            valueOf = Boolean.valueOf(yesNo);
                            break;
                        case "unblock":
                            yesNo = contact.getState() != RawContact.State.ACTIVE;
                            valueOf = Boolean.valueOf(yesNo);
                            break;
                        default:
                            valueOf = Boolean.TRUE;
                            break;
                    }
                    return Single.just(valueOf);
                case 7:
                    BillingPurchasePresenter presenter = (BillingPurchasePresenter) payload;
                    Flowable stream = (Flowable) obj;
                    Objects.requireNonNull(presenter);
                    // Each failure is paired with its attempt number 1..5, so at most five retries
                    // follow; RetryCondition decides for each pair.
                    RetryCondition condition = new RetryCondition();
                    Objects.requireNonNull(stream);
                    return stream.zipWith(Flowable.range(1, 5), condition);
                case 11:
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
                default:
                    DeviceRepository deviceRepository = (DeviceRepository) payload;
                    DeviceJson device = (DeviceJson) obj;
                    Objects.requireNonNull(deviceRepository);
                    return new DeviceInfo(device.token, device.createdAt, device.platform, device.name);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds exactly one task per entry. Entries with no pending block change get a task that is
     * already completed. An unblock stores its local unblock time before the request is issued.
     */
    public final void addBlockAction(Object obj, Object obj2) {
        ConversationSync sync = (ConversationSync) payload;
        ArrayList actionList = (ArrayList) obj;
        ConversationEntry person = (ConversationEntry) obj2;
        Objects.requireNonNull(sync);
        BlockJson blockJson = null;
        if (person.blockState == BlockState.TOBEBLOCKED) {
            blockJson = new BlockJson(true);
        } else if (person.blockState == BlockState.TOBEUNBLOCKED) {
            blockJson = new BlockJson(false);
            sync.conversationStore.setUnblockedAt(new DateTime(), person.conversationId);
        }
        if (blockJson == null) {
            actionList.add(Completable.complete());
            return;
        }
        Single requestBlockAction = sync.api.blockConversation(person.conversationId, blockJson);
        DispatchingCallback1 handler = new DispatchingCallback1(sync, 7);
        Objects.requireNonNull(requestBlockAction);
        actionList.add(requestBlockAction.flatMapCompletable(handler));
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
                ItemSelection selection = (ItemSelection) payload;
                SelectableItem that = (SelectableItem) member;
                Objects.requireNonNull(selection);
                // The key is formatted before the lookup so it matches the form stored in
                // selectedKeys.
                String key = KeyFormatter.format(that.getKey());
                return selection.selectedKeys.contains(key);
        }
    }

    /**
     * Kind 2 reloads the friend card, or reports it missing. Kind 3 closes the dialog and then the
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
                    CompositeDisposable disposables = viewModel.disposables;
                    FriendCardLoadAction loadAction = new FriendCardLoadAction(viewModel, 0);
                    Completable task = Completable.fromAction(loadAction).subscribeOn(Schedulers.io());
                    Completable observed = task.observeOn(AndroidSchedulers.mainThread()).doFinally(new FriendCardLoadFinisher(viewModel, 0));
                    FriendCardView view = viewModel.view;
                    Objects.requireNonNull(view);
                    FriendCardErrorHandler onError = new FriendCardErrorHandler(view, 0);
                    FriendCardLoadSuccess onSuccess = new FriendCardLoadSuccess(viewModel, 0);
                    // The subscription is kept in the view model's disposables so the load can be
                    // disposed together with them.
                    disposables.add(observed.subscribe(onSuccess, onError));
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

    public final void onSkuDetailsResult(List list) {
        SkuDetailsCallback callback = (SkuDetailsCallback) payload;
        // A null or empty list is reported as a billing failure with code 1. Otherwise only the
        // first SkuDetails is used.
        if (list == null || list.isEmpty()) {
            BillingFailure error = BillingFailure.fromCode(1);
            ((BillingGateway.SkuRequest) callback).onError(error);
            return;
        }
        SkuDetails details = (SkuDetails) list.get(0);
        ((BillingGateway.SkuRequest) callback).onSkuDetails(details);
    }

    @Override
    public final void onMapLoaded() {
        LiteMapView.MapLoadedListener mapLoadedListener;
        LiteMapView mapView = (LiteMapView) payload;
        // The flag is set before the listener runs, so the listener already sees the map as
        // loaded.
        mapView.mapLoaded = true;
        mapLoadedListener = mapView.mapLoadedListener;
        if (mapLoadedListener != null) {
            ((MapHost) ((DispatchingListener) mapLoadedListener).payload).onMapLoaded();
        }
        // When clicks are disabled, the load callback is cleared.
        mapView.googleMap.setOnMapLoadedCallback(!mapView.clickableEnabled ? null : mapView.mapReadyCallback);
    }

    // Rethrows any throwable without the compiler's checked-exception enforcement
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
