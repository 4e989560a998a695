/*
 * Moshi adapter that reads an UploadResultJson and turns read or data errors into an empty
 * instance rather than an exception.
 */
package com.telvomex.garage.touch.remote.json;

import java.io.IOException;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

public class UploadResultAdapter {

	public static final Moshi MOSHI;

	static {
		// This Moshi has no custom adapters, so the lookup in fromJson gets Moshi's built-in class
		// adapter and does not call back into this method.
		Moshi.Builder builder = new Moshi.Builder();
		MOSHI = builder.build();
	}

	@FromJson
	public UploadResultJson fromJson(JsonReader reader) {
		try {
			UploadResultJson json = (UploadResultJson) MOSHI.adapter(UploadResultJson.class).fromJson(reader);
			return json;
		} catch (IOException | JsonDataException e) {
			// The empty result has a null status, so isFinal() returns false for it.
			return new UploadResultJson();
		}
	}

}
