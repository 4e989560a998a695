/*
 * Operation body whose op_type is fixed to "rename" and whose value is the name passed to the
 * constructor.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class RenameGroupJson {

    @Json(name = "op_type")
    public final String op_type = "rename";

    @Json(name = "value")
    public final String value;

    public RenameGroupJson(String value) {
        this.value = value;
    }
}
