package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.ConversationResultJson;
import com.telvomex.garage.touch.remote.json.RemoteConversation;
import com.telvomex.garage.touch.remote.json.RemoteConversationWithMessages;

import org.joda.time.DateTime;

import unnamed.Flowable2;
import unnamed.GET;
import unnamed.ParamName;
import unnamed.Path;
import unnamed.PUT;
import unnamed.y10;

public interface ConversationApi {
	@GET("conversations")
	Flowable2<ConversationResultJson> getConversations();

	@GET("conversations/{conversation_id}")
	Flowable2<RemoteConversation> getConversation(@Path("conversation_id") String id);

	/**
	 * Paged listing; page and ordered_descending are primitives, so they are always sent, while
	 * messageType and fromDate are object parameters.
	 */
	@GET("conversations/{conversation_id}/messages")
	Flowable2<RemoteConversationWithMessages> getConversationMessages(
			@Path("conversation_id") String conversationId, @ParamName("page") int pageNum,
			@ParamName("message_type") String messageType, @ParamName("from_date") DateTime fromDate,
			@ParamName("ordered_descending") boolean orderedDescending
	);

	/**
	 * PUT with no body; only the conversation id is sent.
	 */
	@PUT("conversations/{conversation_id}")
	y10 markConversationReactionsViewed(@Path("conversation_id") String conversationId);
}
