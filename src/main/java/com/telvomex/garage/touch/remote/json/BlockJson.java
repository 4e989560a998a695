/*
 * Operation body whose op_type is fixed to "block" and whose value is the boolean given to the
 * constructor.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class BlockJson {

    @Json(name = "op_type")
    public final String opType = "block";

    @Json(name = "value")
    public final boolean value;

    public BlockJson(boolean value) {
        this.value = value;
    }

}
