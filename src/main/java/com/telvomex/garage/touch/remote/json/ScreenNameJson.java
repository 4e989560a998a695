/*
 * Request body that carries one screen name under "screen_name", set at construction.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class ScreenNameJson {

    @Json(name = "screen_name")
    public final String screenName;

    public ScreenNameJson(String screenName) {
        this.screenName = screenName;
    }
}
