/*
 * Registration request with phone, username and password; the constructor sets mk to "" instead of
 * leaving it null.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class RegistrationJson {

    @Json(name = "phone")
    public String phone;

    @Json(name = "username")
    public String username;

    @Json(name = "password")
    public String password;

    @Json(name = "mk")
    public String mk;

    public RegistrationJson(String phone, String username, String password) {
        this.phone = phone;
        this.username = username;
        this.password = password;
        this.mk = "";
    }
}
