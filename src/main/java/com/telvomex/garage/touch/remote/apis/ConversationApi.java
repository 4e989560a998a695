/*
 * Retrofit interface that lists conversations, fetches one conversation, pages through its
 * messages and flags its reactions as viewed, each returning an RxJava3 type that sends on
 * subscribe.
 */
package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.ConversationResultJson;
import com.telvomex.garage.touch.remote.json.RemoteConversation;
import com.telvomex.garage.touch.remote.json.RemoteConversationWithMessages;

import org.joda.time.DateTime;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import io.reactivex.rxjava3.core.Completable;

public interface ConversationApi {
	@GET("conversations")
	Single<ConversationResultJson> getConversations();

	@GET("conversations/{conversation_id}")
	Single<RemoteConversation> getConversation(@Path("conversation_id") String id);

	/**
	 * Each filter is sent as a query parameter; a null messageType or fromDate is left out of the
	 * URL, while page and orderedDescending are primitives and always sent.
	 */
	@GET("conversations/{conversation_id}/messages")
	Single<RemoteConversationWithMessages> getConversationMessages(
			@Path("conversation_id") String conversationId, @Query("page") int pageNum,
			@Query("message_type") String messageType, @Query("from_date") DateTime fromDate,
			@Query("ordered_descending") boolean orderedDescending
	);

	@PUT("conversations/{conversation_id}")
	Completable markConversationReactionsViewed(@Path("conversation_id") String conversationId);
}
