/*
 * Wraps a Play Billing client for one activity and turns its callbacks into Rx types. connect()
 * turns the setup callback into a Single, acknowledge() turns acknowledgement into a Completable,
 * and launchBillingFlow() throws when the purchase sheet cannot open. The helper registers itself
 * as the purchases listener, so results of a launched flow arrive in onPurchasesUpdated and go to
 * the updates or failures subjects. Those subjects replay nothing, so a subscriber must attach
 * before launching a flow to see its outcome.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The premium screen's Play Billing streams over its BillingConnection. Purchases the store
 * reports go to updates; failed purchase flows go to failures. Where no store answers, connect()
 * fails and nothing is bought.
 */
public final class BillingHelper implements PurchasesUpdatedListener {
    public final Activity activity;
    public final BillingConnection connection;
    public final BillingClient client;
    public final PublishSubject<Purchase> updates = PublishSubject.create();
    public final PublishSubject<Throwable> failures = PublishSubject.create();

    public BillingHelper(Activity activity) {
        this.activity = activity;
        // Passing this makes onPurchasesUpdated the client's purchases listener. The client is
        // then kept in its own field for direct use.
        this.connection = new BillingConnection(activity, this);
        this.client = connection.client;
    }

    /** Connects to the store; gives the setup's response code, or fails with it. */
    public Single<Integer> connect() {
        return Single.create(emitter -> client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(result.getResponseCode());
                } else {
                    // tryOnError rather than onError, because a disconnect callback may still
                    // arrive after the Single has ended. In that case tryOnError drops the second
                    // signal instead of sending it to the global error handler.
                    emitter.tryOnError(BillingError.of(result.getResponseCode()));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect before setup finishes fails the Single with SERVICE_DISCONNECTED. A
                // disconnect after success is ignored, so later disconnects are not reported
                // through connect().
                emitter.tryOnError(BillingError.of(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED));
            }
        }));
    }

    /** Opens the store's purchase sheet; the outcome arrives in onPurchasesUpdated. */
    public void launchBillingFlow(BillingFlowParams params) throws BillingError {
        BillingResult result = client.launchBillingFlow(activity, params);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            throw BillingError.of(result.getResponseCode());
        }
    }

    /** Acknowledges a purchase, which the store otherwise refunds after three days. */
    public Completable acknowledge(Purchase purchase) {
        // A purchase that is already acknowledged completes at once, without a call to the store.
        if (purchase.isAcknowledged()) return Completable.complete();
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        return Completable.create(emitter -> client.acknowledgePurchase(params, result -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                emitter.onComplete();
            } else {
                emitter.tryOnError(BillingError.of(result.getResponseCode()));
            }
        }));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Only an OK result with a non-null list counts as purchases. An OK result with a null
        // list, like any other response code, becomes a BillingError on failures carrying that
        // code.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                updates.onNext(purchase);
            }
        } else {
            failures.onNext(BillingError.of(result.getResponseCode()));
        }
    }

    public void endConnection() {
        client.endConnection();
    }
}
