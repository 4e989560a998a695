/*
 * Moshi reads the messages array into a list of MessageJson entries.
 */
package com.telvomex.garage.touch.remote.json

import com.squareup.moshi.Json

data class MediaMessagesListJson(
    @Json(name = "messages") val messagesList: List<MessageJson>
)
