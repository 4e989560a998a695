/*
 * Request body that carries only the phone under "phone".
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class ResetJson {

    @Json(name = "phone")
    public String phone;

    public ResetJson(String phone) {
        this.phone = phone;
    }

}
