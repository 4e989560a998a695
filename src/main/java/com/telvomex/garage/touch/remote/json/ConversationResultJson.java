/*
 * Response holding a count and the RemoteConversation entries; the getters return the fields
 * directly, so the list is null when the key is absent.
 */
package com.telvomex.garage.touch.remote.json;

import java.util.List;

import com.squareup.moshi.Json;

public class ConversationResultJson {
    @Json(name = "count")
    public int count;

    @Json(name = "conversations")
    public List<RemoteConversation> remoteConversations;

    public int getCount() {
        return count;
    }

    public List<RemoteConversation> getRemoteConversations() {
        return remoteConversations;
    }
}
