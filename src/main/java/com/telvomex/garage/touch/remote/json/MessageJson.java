/*
 * Message record read from the server: author, conversation ids, removal and send times, media
 * type, poke counter, message type, location, video events and a deleted flag. The predicates
 * compare type and mediaType against the constants declared here, and the owner and deletion
 * checks build on one another: isVideoDeletedBy needs both isMessageOwner and videoIsDeleted.
 */
package com.telvomex.garage.touch.remote.json;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import com.google.common.collect.ImmutableList;
import com.squareup.moshi.Json;

public class MessageJson {

	/**
	 * Values of media_type; isAudioMessage tests for the audio value and treats a null media type
	 * as not audio.
	 */
	public static final String MEDIA_TYPE_AUDIO = "audio";
	public static final String MEDIA_TYPE_VIDEO = "video";
	/**
	 * Values of type that isPoke and isVideo match against.
	 */
	public static final String TYPE_POKE = "ping_message";
	public static final String TYPE_VIDEO = "video_message";

	@Json(name = "author_id")
	public String authorId;

	@Json(name = "conversation_id")
	public String conversationId;

	@Json(name = "original_conversation_id")
	public String originalConversationId;

	@Json(name = "conversation_message_id")
	public String conversationMessageId;

	@Json(name = "to_be_removed")
	public DateTime toBeRemovedWhen;

	@Json(name = "timestamp")
	public DateTime timestamp;

	@Json(name = "id")
	public String messageId;

	@Json(name = "media_type")
	public String mediaType;

	@Json(name = "counter")
	public Integer pokeCount;

	@Json(name = "type")
	public String type;

	/**
	 * Raw array as read from JSON; the videoLocation() accessor hands out a copy instead.
	 */
	@Json(name = "location")
	public double[] videoLocation;

	@Json(name = "events")
	public List<VideoEventJson> videoEvents;

	@Json(name = "deleted")
	public Boolean videoIsDeleted;

	public String authorId() {
		return authorId;
	}

	public String conversationId() {
		return conversationId;
	}

	public DateTime timestamp() {
		return timestamp;
	}

	public String messageId() {
		return messageId;
	}

	public String conversationMessageId() {
		return conversationMessageId;
	}

	public boolean isAudioMessage() {
		return mediaType == null ? false : mediaType.equals(MEDIA_TYPE_AUDIO);
	}

	public Integer pokeCount() {
		return pokeCount;
	}

	public boolean isPoke() {
		return type.equals(TYPE_POKE);
	}

	public boolean isVideo() {
		return type.equals(TYPE_VIDEO);
	}

	public double[] videoLocation() {
		// The copy stops callers from changing the stored array; a null location stays null.
		if (videoLocation == null) return null;
		return Arrays.copyOf(videoLocation, videoLocation.length);
	}

	public String originalConversationId() {
		return originalConversationId;
	}

	public ImmutableList<VideoEventJson> videoEvents() {
		// Null when the message has no events, otherwise an immutable snapshot of them.
		return videoEvents == null ? null : ImmutableList.copyOf(videoEvents);
	}

	public String type() {
		return type;
	}

	public Boolean videoIsDeleted() {
		// True only for video messages whose deleted flag is set; for other types the flag is not
		// read.
		return isVideo() && videoIsDeleted;
	}

	public Boolean isVideoDeletedBy(String myUserId) {
		// True only when myUserId wrote this message and it is a video marked deleted.
		return isMessageOwner(myUserId) && videoIsDeleted();
	}

	public Boolean isMessageOwner(String myUserId) {
		return authorId.equals(myUserId);
	}

}
