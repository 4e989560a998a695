/*
 * Request body that sends a poke count under "counter".
 */
package com.telvomex.garage.touch.remote.json;

import com.squareup.moshi.Json;

public class PokeJson {

	@Json(name = "counter")
	public int count;

	public PokeJson(int count) {
		this.count = count;
	}

}
