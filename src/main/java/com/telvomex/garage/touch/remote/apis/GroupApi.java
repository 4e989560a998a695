package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.AddGroupParticipantsJson;
import com.telvomex.garage.touch.remote.json.BlockJson;
import com.telvomex.garage.touch.remote.json.CreateGroupJson;
import com.telvomex.garage.touch.remote.json.CreateGroupResultJson;
import com.telvomex.garage.touch.remote.json.JoinGroupJson;
import com.telvomex.garage.touch.remote.json.RemoteConversation;
import com.telvomex.garage.touch.remote.json.RenameGroupJson;

import unnamed.Body;
import unnamed.DELETE;
import unnamed.Flowable2;
import unnamed.PATCH;
import unnamed.Path;
import unnamed.POST;
import unnamed.ResponseBody;
import unnamed.y10;

public interface GroupApi {

	@POST("groups")
	Flowable2<CreateGroupResultJson> createGroup(@Body CreateGroupJson newGroupJson);

	/**
	 * This, renameGroup and joinGroup all PATCH the same groups/{conversation_id} path; only the
	 * body type tells them apart.
	 */
	@PATCH("groups/{conversation_id}")
	Flowable2<RemoteConversation> blockConversation(@Path("conversation_id") String conversationId,
													@Body BlockJson unblockJson);

	@PATCH("groups/{conversation_id}")
	Flowable2<ResponseBody> renameGroup(
			@Path("conversation_id") String conversationId, @Body RenameGroupJson renameGroupJson
	);

	/**
	 * Participants are added with POST on a sub-path, not through the shared PATCH.
	 */
	@POST("groups/{conversation_id}/participants")
	Flowable2<ResponseBody> addParticipant(
			@Path("conversation_id") String conversationId,
			@Body AddGroupParticipantsJson addGroupParticipantsJson
	);


	@PATCH("groups/{conversation_id}")
	Flowable2<ResponseBody> joinGroup(
			@Path("conversation_id") String conversationId,
			@Body JoinGroupJson joinGroupJson
	);

	/**
	 * Leaving is a DELETE on the group path itself, with no body.
	 */
	@DELETE("groups/{conversation_id}")
	y10 leaveGroup(
			@Path("conversation_id") String conversationId
	);
}
