/*
 * Receives billing broadcasts: onReceive turns the intent into a BillingOutcome and a purchase
 * list through BillingIntentParser and hands both to the SwitchDelegate given at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class BillingBroadcastReceiver extends BroadcastReceiver {
    public final PurchaseCallback billingCallback;
    public final SwitchDelegate purchaseHandler;
    /**
     * Neither read nor written by this class; it starts false.
     */
    public boolean registered;

    public BillingBroadcastReceiver(PurchaseCallback callback, SwitchDelegate purchaseHandler) {
        this.billingCallback = callback;
        this.purchaseHandler = purchaseHandler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BillingOutcome billingResult = BillingIntentParser.parseResult(intent, "BillingBroadcastManager");
        // Purchases are parsed from the intent's extras bundle, separately from the result, which
        // is parsed from the intent itself.
        List<Purchase> purchases = BillingIntentParser.parsePurchases(intent.getExtras());
        this.purchaseHandler.onResultsChanged(billingResult, purchases);
    }
}
