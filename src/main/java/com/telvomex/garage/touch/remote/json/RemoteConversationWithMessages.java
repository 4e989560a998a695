/*
 * Conversation read together with one page of its messages and its participants. The next and prev
 * fields hold links to the neighbouring pages, and hasNextUrl reports whether a further page
 * exists. Unlike RemoteConversation, it has no update time and no unwatched count.
 */
package com.telvomex.garage.touch.remote.json;

import java.util.List;

import org.joda.time.DateTime;

import com.squareup.moshi.Json;

public class RemoteConversationWithMessages {
    @Json(name = "conversation_id")
    public String id;

    @Json(name = "title")
    public String title;

    @Json(name = "timestamp")
    public DateTime timestamp;

    @Json(name = "type")
    public String type;

    @Json(name = "status")
    public String status;

    @Json(name = "next")
    public String nextUrl;

    @Json(name = "prev")
    public String prevUrl;

    @Json(name = "count")
    public int count;

    @Json(name = "messages")
    public List<MessageJson> messages;

    @Json(name = "participants")
    public List<ParticipantJson> participants;

    @Json(name = "is_blocked")
    public boolean isBlocked;

    public boolean hasNextUrl() {
        return nextUrl != null;
    }

}
