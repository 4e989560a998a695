/*
 * Request body listing participant phones under "phones"; the list is stored as passed, without a
 * copy.
 */
package com.telvomex.garage.touch.remote.json;

import java.util.List;

import com.squareup.moshi.Json;

public class AddGroupParticipantsJson {

	@Json(name = "phones")
	public final List<String> participants;

	public AddGroupParticipantsJson(List<String> participants) {
		this.participants = participants;
	}

}
