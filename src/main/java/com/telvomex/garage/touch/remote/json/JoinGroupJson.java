/*
 * Constant operation body: op_type is always "join" and value is always true.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class JoinGroupJson {

    @Json(name = "op_type")
    public final String op_type = "join";

    @Json(name = "value")
    public final boolean value = true;

}
