/*
 * Participant entry in a conversation: user id, phone, screen name, owner and joined flags, and
 * subscription_status and status strings passed through without parsing.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class ParticipantJson {

    @Json(name = "id")
    public String userId;

    @Json(name = "phone")
    public String phone;

    @Json(name = "screen_name")
    public String screenName;

    @Json(name = "is_owner")
    public boolean isOwner;

    @Json(name = "is_joined")
    public boolean hasJoined;

    @Json(name = "subscription_status")
    public String subscriptionStatus;

    @Json(name = "status")
    public String status;

}
