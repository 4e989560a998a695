/*
 * Subscription state: account type, product id, platform, auto-renew and grace-period flags, and
 * expiry and creation times. Every field is final and set through the constructor.
 */
package com.telvomex.garage.touch.remote.json;

import org.joda.time.DateTime;

import com.squareup.moshi.Json;

public class SubscriptionDetailsJson {

    /**
     * Expected account_type values; accountType is not checked against them here.
     */
    public static final String TYPE_FREE = "free";
    public static final String TYPE_PREMIUM = "premium";

    @Json(name = "account_type")
    public final String accountType;

    @Json(name = "product_id")
    public final String productId;

    @Json(name = "platform")
    public final String platform;

    /**
     * Boxed Booleans, so a missing key leaves null rather than false; callers that unbox them must
     * handle null.
     */
    @Json(name = "is_autorenewable")
    public final Boolean autoRenewable;

    @Json(name = "expires_date")
    public final DateTime expiryDate;

    @Json(name = "is_grace_period")
    public final Boolean inGracePeriod;

    @Json(name = "created_date")
    public final DateTime creationDate;

    public SubscriptionDetailsJson(String accountType, String productId, String platform, Boolean autoRenewable, DateTime expiryDate, Boolean inGracePeriod, DateTime creationDate) {
        this.accountType = accountType;
        this.productId = productId;
        this.platform = platform;
        this.autoRenewable = autoRenewable;
        this.expiryDate = expiryDate;
        this.inGracePeriod = inGracePeriod;
        this.creationDate = creationDate;
    }
}
