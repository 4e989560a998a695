package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class PinJson {

    @Json(name = "pin")
    public String pin; // received as a String, parsed in pin()

    /**
     * Throws NumberFormatException if pin is null or not a decimal integer.
     */
    public int pin() {
        return Integer.parseInt(pin);
    }
}
