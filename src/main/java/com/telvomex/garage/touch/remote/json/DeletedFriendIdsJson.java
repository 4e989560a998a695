/*
 * Request body listing ids under "ids"; the constructor copies the given collection into an
 * immutable list, which rejects null elements.
 */
package com.telvomex.garage.touch.remote.json;

import java.util.Collection;
import java.util.List;

import com.google.common.collect.ImmutableList;
import com.squareup.moshi.Json;

public class DeletedFriendIdsJson {
    @Json(name = "ids")
    public final List<String> ids;

    public DeletedFriendIdsJson(Collection<String> disappearedFriendIds) {
        this.ids = ImmutableList.copyOf(disappearedFriendIds);
    }
}
