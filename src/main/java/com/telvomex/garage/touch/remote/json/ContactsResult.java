/*
 * Response that wraps a status string and the ContactJson entries listed under "contacts".
 */
package com.telvomex.garage.touch.remote.json;

import java.util.List;

import com.squareup.moshi.Json;

public class ContactsResult {

    @Json(name = "status")
    public String status;

    @Json(name = "contacts")
    public List<ContactJson> contactJsonList;
}
