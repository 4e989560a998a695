/*
 * Request body that sends phone numbers under "phones" together with the "pingifnew" flag.
 */
package com.telvomex.garage.touch.remote.json;

import java.util.Collection;
import java.util.List;

import com.google.common.collect.ImmutableList;
import com.squareup.moshi.Json;

public class AddNumbersJson {

    @Json(name = "phones")
    public final List<String> phoneNumbers;

    @Json(name = "pingifnew")
    public final boolean pingIfNew;

    public AddNumbersJson(Collection<String> phones, boolean pingIfNew) {
        // ImmutableList.copyOf takes a snapshot, so later changes to the caller's collection leave
        // the payload unchanged; it throws on null elements.
        this.phoneNumbers = ImmutableList.copyOf(phones);
        this.pingIfNew = pingIfNew;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }
}
