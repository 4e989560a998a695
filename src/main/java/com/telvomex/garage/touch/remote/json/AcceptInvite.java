/*
 * Request body that sends a friend's phone under "phone" with "active" fixed to true; the
 * constructor refuses a missing phone.
 */
package com.telvomex.garage.touch.remote.json;

import android.text.TextUtils;

import com.squareup.moshi.Json;

public class AcceptInvite {
    @Json(name = "phone")
    public final String friendPhone;

    @Json(name = "active")
    public final boolean isActive;

    public AcceptInvite(String friendPhone) {
        // TextUtils.isEmpty is true for both null and "", so either one is rejected here.
        if (TextUtils.isEmpty(friendPhone)) {
            throw new IllegalArgumentException("Phone cannot be null");
        }
        this.friendPhone = friendPhone;
        this.isActive = true;
    }
}
