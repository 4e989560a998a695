/*
 * Event on a video, as listed in MessageJson.videoEvents: body text, event type under "event",
 * author id under "author", video id and conversation id, all final and set by the constructor.
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class VideoEventJson {

	@Json(name = "body")
	public final String body;

	@Json(name = "event")
	public final String eventType;

	@Json(name = "author")
	public final String authorId;

	@Json(name = "video_id")
	public final String videoId;

	@Json(name = "conversation_id")
	public final String conversationId;

	public VideoEventJson(String body, String eventType, String authorId, String videoId, String conversationId) {
		this.body = body;
		this.eventType = eventType;
		this.authorId = authorId;
		this.videoId = videoId;
		this.conversationId = conversationId;
	}

}
