/*
 * Callable for an executor that passes the app's package name, a value read from the SkuDetails,
 * and the SKU type to a call reached through the billing client's fields, then returns that call's
 * result.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class SkuDetailsCallable implements Callable
{
    public final com.android.billingclient.api.b billingClient;
    public final SkuDetails details;
    public final String skuType;

    @Override
    public final Object call() throws Exception {
        final com.android.billingclient.api.b billingClient = this.billingClient;
        return billingClient.f.i(billingClient.e.getPackageName(), this.details.a(), this.skuType);
    }

    public SkuDetailsCallable(final com.android.billingclient.api.b billingClient, final SkuDetails details, final String skuType) {
        this.billingClient = billingClient;
        this.details = details;
        this.skuType = skuType;
    }
}
