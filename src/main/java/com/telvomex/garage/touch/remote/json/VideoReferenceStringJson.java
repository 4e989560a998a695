package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

/**
 * Answer of user/support/create_reference: the reference string under which the backend filed a
 * video report, for the user to quote to support.
 */
public class VideoReferenceStringJson {

    @Json(name = "reference")
    public String reference;

    public String reference() {
        return reference;
    }
}
