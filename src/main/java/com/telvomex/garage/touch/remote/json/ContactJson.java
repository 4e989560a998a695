/*
 * Response item for one contact: the server id, the phone (held in the field body), a conversation
 * id and the "existed" flag.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class ContactJson {

    @Json(name = "id")
    public String id;

    @Json(name = "phone")
    public String body;

    @Json(name = "conversation_id")
    public int conversationId;

    @Json(name = "existed")
    public boolean existingUser;
}
