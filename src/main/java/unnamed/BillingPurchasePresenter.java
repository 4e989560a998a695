package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.remote.MonetizationClient;
import com.telvomex.garage.touch.remote.json.CreateSubscriptionJson;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Premium purchase presenter. It loads SKU details on start and launches the billing flow on
 * purchase.
 * It connects to the store first. A purchase counts only once the backend has accepted its token.
 */
public final class BillingPurchasePresenter implements PremiumPresenter {
    public AnalyticsTracker eventBus;
    public Handler handler = new Handler(Looper.getMainLooper());
    public BillingHelper billingFlow;
    public MonetizationClient monetizationClient;
    public SkuDetails skuDetails;
    public CompositeDisposable subscription;
    public PremiumView view;

    public BillingPurchasePresenter(PremiumView view, AnalyticsTracker touchEventBus, MonetizationClient monetizationClient) {
        this.view = view;
        this.eventBus = touchEventBus;
        this.monetizationClient = monetizationClient;
        // The view must be an Activity; later code also casts it to PremiumFeatureActivity, so any
        // other view type throws ClassCastException.
        this.billingFlow = new BillingHelper((Activity) view);
    }

    @Override
    public void start() {
        // A new bag is made on each start because stop disposes the previous one.
        CompositeDisposable compositeDisposable = this.subscription = new CompositeDisposable();
        // Purchase outcomes on the bus are handled on the main thread.
        compositeDisposable.add(eventBus.events
                .filter(event -> event instanceof PremiumEvent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onPremiumEvent((PremiumEvent) event), Throwable::printStackTrace));
        compositeDisposable.add(billingFlow.failures.subscribe(new PurchaseConsumer(this, 0)));
        ((PremiumFeatureActivity) this.view).binding.progressBar.setVisibility(0);
        // Once connected, SubscriptionWatcher queries the SKU details and follows the purchases.
        // Without a store the offer is shown as unavailable.
        compositeDisposable.add(billingFlow.connect()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriptionWatcher(this, 0), error -> {
                    error.printStackTrace();
                    ((PremiumFeatureActivity) view).setPurchaseAvailable(false);
                }));
        // The current subscription, if any, is shown below the offer.
        compositeDisposable.add(monetizationClient.getSubscriptionStatus()
                .subscribeOn(Schedulers.io())
                .subscribe(new SubscriptionWatcher(this, 1), Throwable::printStackTrace));
    }

    /**
     * Shows the offer once the store has given its details; only the first product is offered.
     * Without one the offer is unavailable.
     */
    public void onSkuDetails(List<SkuDetails> details) {
        if (details.isEmpty()) {
            ((PremiumFeatureActivity) view).setPurchaseAvailable(false);
            return;
        }
        new ValueConsumer(this, 4).accept(details.get(0));
        new DispatchRunnable5(this, 4).run();
    }

    /**
     * Hands a bought subscription to the backend, which checks the token with the store, then
     * acknowledges it. Purchases still pending are left for a later update.
     */
    public Completable completePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return Completable.complete();
        String productId = purchase.getSkus().isEmpty() ? null : purchase.getSkus().get(0);
        return monetizationClient.createSubscription(new CreateSubscriptionJson(productId, purchase.getPurchaseToken()))
                .andThen(billingFlow.acknowledge(purchase))
                .doOnComplete(this::onPurchaseCompleted);
    }

    public void onPremiumEvent(PremiumEvent event) {
        PremiumFeatureActivity activity = (PremiumFeatureActivity) view;
        if (event == PremiumEvent.PURCHASE_COMPLETED) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showPurchaseFailed();
        }
    }

    @Override
    public void onPurchaseCompleted() {
        // The subscription is not kept in the bag, so stop does not cancel this emit.
        this.eventBus.emit(PremiumEvent.PURCHASE_COMPLETED).subscribe();
    }

    @Override
    public void stop() {
        // start must run first, because subscription is null until then and this would throw
        // NullPointerException.
        this.subscription.dispose();
    }

    @Override
    public void purchase() {
        SkuDetails details = this.skuDetails;
        // With no SKU details loaded, purchase is marked unavailable and no flow is launched.
        if (details == null) {
            ((PremiumFeatureActivity) this.view).setPurchaseAvailable(false);
            return;
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(details).build();
        BillingHelper helper = this.billingFlow;
        Objects.requireNonNull(helper);
        // The launch runs on the background scheduler and its result is observed on the main
        // thread; a launch that fails turns the loading state off again.
        NoOpAction noOpAction = NoOpAction.INSTANCE;
        this.subscription.add(Completable.fromAction(() -> helper.launchBillingFlow(flowParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noOpAction, new MultiRoleCallback(this, 3)));
    }
}
