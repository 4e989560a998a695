/*
 * Request body that creates a group from participant phones under "phones" and a title; the list
 * is kept as given.
 */
package com.telvomex.garage.touch.remote.json;

import java.util.List;

import com.squareup.moshi.Json;

public class CreateGroupJson {

    @Json(name = "phones")
    public final List<String> participants;

    @Json(name = "title")
    public final String title;

    public CreateGroupJson(List<String> participants, String title) {
        this.participants = participants;
        this.title = title;
    }

}
