/*
 * Request body that carries a token and a device name under "device_name", both stored as given.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class GcmTokenJson {

    @Json(name = "token")
    public String token;

    @Json(name = "device_name")
    public String deviceName;

    public GcmTokenJson(String token, String deviceName) {
        this.token = token;
        this.deviceName = deviceName;
    }
}
