package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.ConversationsJson;
import com.telvomex.garage.touch.remote.json.EventJson;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.remote.json.UploadResultJson;

import unnamed.Body;
import unnamed.DELETE;
import unnamed.Flowable2;
import unnamed.GET;
import unnamed.Header;
import unnamed.Headers;
import unnamed.Call;
import unnamed.ParamName;
import unnamed.Path;
import unnamed.POST;
import unnamed.RequestBody;
import unnamed.ResponseBody;
import unnamed.Streaming;
import unnamed.y10;

public interface MediaApi {

	/**
	 * Shares medianew/granted/{media_id} with downloadMedia; POST here forwards, GET there
	 * downloads.
	 */
	@POST("medianew/granted/{media_id}")
	y10 forwardMessage(
			@Path("media_id") String mediaId, @Body ConversationsJson conversationsJson
	);

	@DELETE("medianew/{media_id}")
	y10 deleteMedia(@Path("media_id") String mediaId);

	/**
	 * The .jpg suffix follows the id in the path: id abc123 requests medianew/abc123.jpg.
	 */
	@GET("medianew/{media_id}.jpg")
	@Streaming
	Call<ResponseBody> downloadMediaThumbnail(@Path("media_id") String mediaId);

	@GET("medianew/granted/{media_id}")
	@Streaming
	Call<ResponseBody> downloadMedia(@Path("media_id") String mediaId);

	@POST("medianew/{media_id}/events")
	Flowable2<ResponseBody> sendMediaMessageEvent(@Path("media_id") String mediaId, @Body EventJson eventJson);

	@GET("medianew/{media_id}/info")
	Flowable2<MessageJson> getMediaMessageInfo(
			@Path("media_id") String mediaId, @ParamName("conversation_id") String conversationId
	);

	/**
	 * Declares the same request as getMediaMessageInfo, with the same method, path and parameters.
	 */
	@GET("medianew/{media_id}/info")
	Flowable2<MessageJson> getMessageInfoForConversation(
			@Path("media_id") String mediaId, @ParamName("conversation_id") String conversationId
	);

	/**
	 * The long sent in the X-Checksum header is named mediaId; conversationId is an int here,
	 * while other calls take String ids.
	 */
	@POST("medianew")
	@Headers("Content-Disposition: attachment, filename=\"video.mp4\"")
	Flowable2<UploadResultJson> uploadMediaFile(
			@Header("X-Checksum") long mediaId,
			@Body RequestBody file, @ParamName("type") String ext,
			@ParamName("latitude") Double latitude, @ParamName("longitude") Double longitude,
			@ParamName("conversation_id") int conversationId,
			@ParamName("new_invitee_phones") String[] invitees, @ParamName("timestamp") String timeStamp
	);
}
