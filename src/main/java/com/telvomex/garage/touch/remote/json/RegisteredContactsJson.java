/*
 * Response that lists registered contacts as string-to-string maps, plus a status.
 * getRegisteredUsers returns an immutable copy and throws if the list field is null.
 */
package com.telvomex.garage.touch.remote.json;

import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.squareup.moshi.Json;

public class RegisteredContactsJson {
    @Json(name = "registered_contacts")
    public List<Map<String, String>> registeredContacts;

    @Json(name = "status")
    public String status;

    public List<Map<String, String>> getRegisteredUsers() {
        return ImmutableList.copyOf(registeredContacts);
    }

    public String getStatus() {
        return status;
    }
}
