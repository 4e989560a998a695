package com.telvomex.garage.touch.remote.json

import unnamed.JsonField

/**
 * The JSON key comes from the annotation, so renaming the property leaves "messages" unchanged.
 */
data class MediaMessagesListJson(
    @JsonField(name = "messages") val messagesList: List<MessageJson>
)
