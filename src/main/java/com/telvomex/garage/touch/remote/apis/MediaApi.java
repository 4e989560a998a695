/*
 * Retrofit interface for media messages: forwarding, deleting, downloading thumbnails and full
 * media, posting events, reading message info and uploading files. Downloads return Call with
 * @Streaming, so the body is read from the connection as the caller consumes it, and the caller
 * must close it.
 */
package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.ConversationsJson;
import com.telvomex.garage.touch.remote.json.EventJson;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.remote.json.UploadResultJson;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.Call;
import retrofit2.http.Query;
import retrofit2.http.Path;
import retrofit2.http.POST;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Streaming;
import io.reactivex.rxjava3.core.Completable;

public interface MediaApi {

	@POST("medianew/granted/{media_id}")
	Completable forwardMessage(
			@Path("media_id") String mediaId, @Body ConversationsJson conversationsJson
	);

	@DELETE("medianew/{media_id}")
	Completable deleteMedia(@Path("media_id") String mediaId);

	@GET("medianew/{media_id}.jpg")
	@Streaming
	Call<ResponseBody> downloadMediaThumbnail(@Path("media_id") String mediaId);

	@GET("medianew/granted/{media_id}")
	@Streaming
	Call<ResponseBody> downloadMedia(@Path("media_id") String mediaId);

	@POST("medianew/{media_id}/events")
	Single<ResponseBody> sendMediaMessageEvent(@Path("media_id") String mediaId, @Body EventJson eventJson);

	@GET("medianew/{media_id}/info")
	Single<MessageJson> getMediaMessageInfo(
			@Path("media_id") String mediaId, @Query("conversation_id") String conversationId
	);

	/**
	 * Builds the same GET as getMediaMessageInfo, with identical path and query.
	 */
	@GET("medianew/{media_id}/info")
	Single<MessageJson> getMessageInfoForConversation(
			@Path("media_id") String mediaId, @Query("conversation_id") String conversationId
	);

	/**
	 * The fixed Content-Disposition header goes on every upload. mediaId is sent as the X-Checksum
	 * header value. A null latitude, longitude or timeStamp drops that query parameter. Each
	 * element of invitees becomes its own new_invitee_phones parameter.
	 */
	@POST("medianew")
	@Headers("Content-Disposition: attachment, filename=\"video.mp4\"")
	Single<UploadResultJson> uploadMediaFile(
			@Header("X-Checksum") long mediaId,
			@Body RequestBody file, @Query("type") String ext,
			@Query("latitude") Double latitude, @Query("longitude") Double longitude,
			@Query("conversation_id") int conversationId,
			@Query("new_invitee_phones") String[] invitees, @Query("timestamp") String timeStamp
	);
}
