/*
 * Friend record read from the server: id, phone, active and blocked flags, and screen name. setId
 * returns this, so calls can be chained, and getScreenName turns a missing name into "" so callers
 * need no null check.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class FriendJson {

    @Json(name = "id")
    public String id;

    @Json(name = "phone")
    public String phone;

    @Json(name = "active")
    public boolean isActive;

    @Json(name = "blocked")
    public boolean isBlocked;

    @Json(name = "screen_name")
    public String screenName;

    public String id() {
        return id;
    }

    public FriendJson setId(String id) {
        this.id = id;
        return this;
    }

    public String phone() {
        return phone;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public String getScreenName() {
        return screenName != null ? screenName : "";
    }
}
