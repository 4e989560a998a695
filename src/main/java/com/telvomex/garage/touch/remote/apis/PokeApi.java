package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.PokeJson;

import unnamed.Body;
import unnamed.Flowable2;
import unnamed.Path;
import unnamed.POST;
import unnamed.ResponseBody;

public interface PokeApi {
	@POST("ping/{conversation_id}")
	Flowable2<ResponseBody> pokeConversation(@Path("conversation_id") String conversationId, @Body PokeJson pokeJson);

	/**
	 * Marks a poke as viewed with POST and no body, unlike pokeConversation, which sends a
	 * PokeJson.
	 */
	@POST("ping/{conversation_id}/viewed")
	Flowable2<ResponseBody> pokeViewed(@Path("conversation_id") String conversationId);
}
