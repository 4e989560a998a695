/*
 * Holds a token and a refresh token; token() returns the field newToken, which maps to the JSON
 * key "token".
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class SessionRefreshJson {

    @Json(name = "token")
    public String newToken;

    @Json(name = "refresh_token")
    public String refreshToken;


    public SessionRefreshJson(String newToken, String refreshToken) {
        this.newToken = newToken;
        this.refreshToken = refreshToken;
    }

    public String token() {
        return newToken;
    }

    public String refreshToken() {
        return refreshToken;
    }
}
