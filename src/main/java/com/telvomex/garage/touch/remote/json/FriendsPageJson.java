/*
 * One page of friends; a null "next" link marks the last page through isLast, and friends()
 * returns an immutable copy of the list.
 */
package com.telvomex.garage.touch.remote.json;

import java.util.List;

import com.google.common.collect.ImmutableList;
import com.squareup.moshi.Json;

public class FriendsPageJson {
    @Json(name = "next")
    public String nextUrl;

    @Json(name = "contacts")
    public List<FriendJson> friends;

    public List<FriendJson> friends() {
        return ImmutableList.copyOf(friends);
    }

    public boolean isLast() {
        return nextUrl == null;
    }
}
