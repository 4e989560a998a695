/*
 * Conversation summary read from the server: id, title, creation and update times, type, status,
 * unwatched media count, participants and a block flag.
 */
package com.telvomex.garage.touch.remote.json;

import java.util.List;

import org.joda.time.DateTime;

import com.squareup.moshi.Json;

public class RemoteConversation {

    /**
     * Expected values of type; they differ from the message-level constants in MessageJson, which
     * use "ping_message" and "video_message".
     */
    public static final String TYPE_POKE = "ping";
    public static final String TYPE_VIDEO = "video";

    @Json(name = "conversation_id")
    public String conversationId;

    @Json(name = "title")
    public String title;

    @Json(name = "timestamp")
    public DateTime timestamp;

    @Json(name = "updated")
    public DateTime updated;

    @Json(name = "type")
    public String type;

    @Json(name = "status")
    public String status;

    @Json(name = "unwatched_media_count")
    public int unwatchedMessageCount;

    @Json(name = "participants")
    public List<ParticipantJson> participants;

    @Json(name = "is_blocked")
    public boolean isBlocked;

}
