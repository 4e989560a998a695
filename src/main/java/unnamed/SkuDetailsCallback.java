/*
 * Bridges the billing library's callback to an RxJava Observable: a failed query becomes an error
 * on the emitter, and a successful one becomes a single list followed by completion.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Collections;
import java.util.List;

/** Hands the answer of a SKU details query to the stream waiting for it (kind 0). */
public final class SkuDetailsCallback implements SkuDetailsResponseListener {
    public final ObservableEmitter<List<SkuDetails>> emitter;
    public final int kind;

    public SkuDetailsCallback(ObservableEmitter<List<SkuDetails>> emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            emitter.onError(BillingError.of(result.getResponseCode()));
            return;
        }
        // A null list from a successful query is emitted as an empty list, so subscribers never
        // receive null and the stream completes after that one item.
        emitter.onNext(list != null ? list : Collections.emptyList());
        emitter.onComplete();
    }
}
