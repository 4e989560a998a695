/*
 * Verification request that sends the phone, the pin as a string under "pin" (held in the field
 * sum), and mk set to "".
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class RegistrationVerificationJson {

    @Json(name = "phone")
    public String phone;

    @Json(name = "pin")
    public String sum;

    @Json(name = "mk")
    public String mk;

    public RegistrationVerificationJson(String phone, int pin) {
        this.phone = phone;
        this.mk = "";
        // String.valueOf gives plain decimal text, so a pin of 1234 is sent as "1234".
        this.sum = String.valueOf(pin);
    }
}
