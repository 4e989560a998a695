/*
 * Verification request that sends phone, password, the pin as decimal text under "pin", and mk set
 * to ""; the constructor takes phone, pin, then password.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class ResetVerificationJson {

    @Json(name = "phone")
    public String phone;

    @Json(name = "password")
    public String password;

    @Json(name = "pin")
    public String sum;

    @Json(name = "mk")
    public String mk;

    public ResetVerificationJson(String phone, int pin, String password) {
        this.phone = phone;
        this.password = password;
        this.mk = "";
        this.sum = String.valueOf(pin);
    }
}
