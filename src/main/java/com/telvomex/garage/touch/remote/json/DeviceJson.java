/*
 * Response item for a registered device: token, platform, name and creation time under "created".
 */
package com.telvomex.garage.touch.remote.json;

import org.joda.time.DateTime;

import com.squareup.moshi.Json;

public class DeviceJson {

    @Json(name = "token")
    public String token;

    @Json(name = "platform")
    public String platform;

    @Json(name = "name")
    public String name;

    @Json(name = "created")
    public DateTime createdAt;
}
