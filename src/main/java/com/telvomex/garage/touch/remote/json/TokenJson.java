/*
 * Session data: client id, token, refresh token, screen name and a count stored as deviceCount.
 * screenName() turns a null name into "", and the other getters return their fields directly.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class TokenJson {

    @Json(name = "token")
    public String token;

    @Json(name = "refresh_token")
    public String refreshToken;

    @Json(name = "client_id")
    public String clientId;

    @Json(name = "screen_name")
    public String screenName;

    /**
     * The JSON key is "count"; when it is absent, the field stays 0.
     */
    @Json(name = "count")
    public int deviceCount;


    public TokenJson(String clientId, String token, String refreshToken, String screenName, int deviceCount) {
        this.clientId = clientId;
        this.token = token;
        this.refreshToken = refreshToken;
        this.screenName = screenName;
        this.deviceCount = deviceCount;
    }

    public String clientId() {
        return clientId;
    }

    public String token() {
        return token;
    }

    public String refreshToken() {
        return refreshToken;
    }

    public String screenName() {
        return screenName != null ? screenName : "";
    }

    public int getDeviceCount() {
        return deviceCount;
    }

}
