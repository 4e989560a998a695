/*
 * Retrofit interface that posts a ping with a PokeJson body to a conversation, and posts a viewed
 * notice with no body, for which Retrofit sends an empty one.
 */
package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.PokeJson;

import retrofit2.http.Body;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Path;
import retrofit2.http.POST;
import okhttp3.ResponseBody;

public interface PokeApi {
	@POST("ping/{conversation_id}")
	Single<ResponseBody> pokeConversation(@Path("conversation_id") String conversationId, @Body PokeJson pokeJson);

	@POST("ping/{conversation_id}/viewed")
	Single<ResponseBody> pokeViewed(@Path("conversation_id") String conversationId);
}
