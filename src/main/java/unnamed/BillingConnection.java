package unnamed;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

/** The app's Play Billing client and the context its product ids are read from. */
public final class BillingConnection {
    public final Context context;
    public final BillingClient client;

    public BillingConnection(Context context, PurchasesUpdatedListener purchasesListener) {
        this.context = context;
        this.client = BillingClient.newBuilder(context).setListener(purchasesListener).enablePendingPurchases().build();
    }
}
