/*
 * Retrofit interface for creating groups and changing them: blocking, renaming, joining, adding
 * participants and leaving. Three methods PATCH the same groups/{conversation_id} path and differ
 * only in the JSON body they send and how they type the response.
 */
package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.AddGroupParticipantsJson;
import com.telvomex.garage.touch.remote.json.BlockJson;
import com.telvomex.garage.touch.remote.json.CreateGroupJson;
import com.telvomex.garage.touch.remote.json.CreateGroupResultJson;
import com.telvomex.garage.touch.remote.json.JoinGroupJson;
import com.telvomex.garage.touch.remote.json.RemoteConversation;
import com.telvomex.garage.touch.remote.json.RenameGroupJson;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.POST;
import okhttp3.ResponseBody;
import io.reactivex.rxjava3.core.Completable;

public interface GroupApi {

	@POST("groups")
	Single<CreateGroupResultJson> createGroup(@Body CreateGroupJson newGroupJson);

	/**
	 * Unlike renameGroup and joinGroup, this PATCH parses the response into a RemoteConversation
	 * rather than returning the raw body.
	 */
	@PATCH("groups/{conversation_id}")
	Single<RemoteConversation> blockConversation(@Path("conversation_id") String conversationId,
													@Body BlockJson unblockJson);

	@PATCH("groups/{conversation_id}")
	Single<ResponseBody> renameGroup(
			@Path("conversation_id") String conversationId, @Body RenameGroupJson renameGroupJson
	);

	@POST("groups/{conversation_id}/participants")
	Single<ResponseBody> addParticipant(
			@Path("conversation_id") String conversationId,
			@Body AddGroupParticipantsJson addGroupParticipantsJson
	);


	@PATCH("groups/{conversation_id}")
	Single<ResponseBody> joinGroup(
			@Path("conversation_id") String conversationId,
			@Body JoinGroupJson joinGroupJson
	);

	/**
	 * Sends a DELETE with no body; the Completable ignores any response body and signals only
	 * success or failure.
	 */
	@DELETE("groups/{conversation_id}")
	Completable leaveGroup(
			@Path("conversation_id") String conversationId
	);
}
