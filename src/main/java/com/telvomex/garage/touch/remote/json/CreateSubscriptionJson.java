/*
 * Request body pairing a product id with a token; the constructor takes productId first, then
 * token.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class CreateSubscriptionJson {

    @Json(name = "token")
    public final String token;

    @Json(name = "product_id")
    public final String productId;

    public CreateSubscriptionJson(String productId, String token) {
        this.productId = productId;
        this.token = token;
    }
}
