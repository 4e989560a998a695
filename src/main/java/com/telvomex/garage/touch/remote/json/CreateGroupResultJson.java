/*
 * Response to group creation: the conversation id, creation and update times as DateTime, the
 * title, and the ParticipantJson entries under "participants".
 */
package com.telvomex.garage.touch.remote.json;

import java.util.List;

import org.joda.time.DateTime;

import com.squareup.moshi.Json;

public class CreateGroupResultJson {

    @Json(name = "conversation_id")
    public long conversationId;

    @Json(name = "timestamp")
    public DateTime timestamp;

    @Json(name = "updated")
    public DateTime updated;

    @Json(name = "title")
    public String title;

    @Json(name = "participants")
    public List<ParticipantJson> participants;

}
