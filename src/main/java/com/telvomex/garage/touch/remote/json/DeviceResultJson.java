/*
 * Response that lists devices; devices() returns an immutable copy and throws if the list field is
 * null.
 */
package com.telvomex.garage.touch.remote.json;

import java.util.List;

import com.google.common.collect.ImmutableList;
import com.squareup.moshi.Json;

public class DeviceResultJson {

    @Json(name = "devices")
    public List<DeviceJson> devices;

    public List<DeviceJson> devices() {
        return ImmutableList.copyOf(devices);
    }
}
