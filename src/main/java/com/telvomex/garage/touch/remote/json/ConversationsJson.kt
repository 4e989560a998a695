package com.telvomex.garage.touch.remote.json

import unnamed.JsonField

/**
 * Holds only conversation ids, not conversation contents.
 */
data class ConversationsJson(
    @JsonField(name = "conversation_ids") val conversationIds: List<String>
)
