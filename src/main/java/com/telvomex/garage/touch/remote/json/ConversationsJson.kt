/*
 * Moshi reads the conversation_ids array of a response into a list of IDs.
 */
package com.telvomex.garage.touch.remote.json

import com.squareup.moshi.Json

data class ConversationsJson(
    @Json(name = "conversation_ids") val conversationIds: List<String>
)
