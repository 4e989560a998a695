package unnamed;

import com.android.billingclient.api.SkuDetails;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.remote.json.SubscriptionDetailsJson;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Consumer with two roles picked by kind: kind 0 starts the billing streams when the store
 * connection is up, and any other kind handles a SubscriptionDetailsJson.
 */
public final class SubscriptionWatcher implements Consumer {
    public final int kind;
    public final BillingPurchasePresenter owner;

    @Override
    public final void accept(java.lang.Object obj) {
        switch (this.kind) {
            case 0:
                BillingPurchasePresenter presenter = this.owner;
                BillingHelper flow = presenter.billingFlow;
                Objects.requireNonNull(flow);
                // Both subscriptions go into presenter.subscription, so disposing it stops the
                // billing callbacks and the update stream together.
                // A failed SKU query leaves the offer unavailable.
                ObservableOnSubscribe<List<SkuDetails>> skuQuery = new CallbackAdapter(flow.connection, 0);
                presenter.subscription.add(Observable.create(skuQuery)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(presenter::onSkuDetails, error -> {
                            error.printStackTrace();
                            ((PremiumFeatureActivity) presenter.view).setPurchaseAvailable(false);
                        }));
                // Each purchase update becomes the completable that registers it, off the main
                // thread the store calls back on; a failure is reported as PURCHASE_FAILED.
                NoOpAction onComplete = NoOpAction.INSTANCE;
                presenter.subscription.add(flow.updates.observeOn(Schedulers.io())
                        .flatMapCompletable(presenter::completePurchase)
                        .subscribe(onComplete, new PurchaseConsumer(presenter, 1)));
                return;
            default:
                BillingPurchasePresenter presenter2 = this.owner;
                SubscriptionDetailsJson subscriptionDetailsJson = (SubscriptionDetailsJson) obj;
                Objects.requireNonNull(presenter2);
                // Details are posted to the handler only when creationDate, expiryDate and
                // platform are all present; otherwise they are dropped without notice.
                if (!(subscriptionDetailsJson.creationDate == null || subscriptionDetailsJson.expiryDate == null || subscriptionDetailsJson.platform == null)) {
                    presenter2.handler.post(new DeferredAction(presenter2, subscriptionDetailsJson, 3));
                }
                return;
        }
    }

    public SubscriptionWatcher(BillingPurchasePresenter presenter, int i2) {
        this.kind = i2;
        this.owner = presenter;
    }
}
