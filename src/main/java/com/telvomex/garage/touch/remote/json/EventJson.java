/*
 * Request body for an event: event_type, body text and conversation id, all strings set once in
 * the constructor; the conversation id is a String here.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class EventJson {

    @Json(name = "event_type")
    public final String type;

    @Json(name = "body")
    public final String body;

    @Json(name = "conversation_id")
    public final String conversationId;

    public EventJson(String type, String body, String conversationId) {
        this.type = type;
        this.body = body;
        this.conversationId = conversationId;
    }

}
