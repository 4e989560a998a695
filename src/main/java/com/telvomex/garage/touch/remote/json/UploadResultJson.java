/*
 * Upload status response: a status, a map of task ids keyed by NORMAL_TASK_ID and MOBILE_TASK_ID,
 * and a media id. isFinal is true only for status "success", and each id accessor throws
 * NullPointerException with its message when that id is missing.
 */
package com.telvomex.garage.touch.remote.json;

import java.util.Map;

import com.google.common.base.Preconditions;
import com.squareup.moshi.Json;

public class UploadResultJson {

	public static final String SUCCESSFUL_STATUS = "success";

	public static final String NORMAL_TASK_ID = "normal_task_id";
	public static final String MOBILE_TASK_ID = "mobile_task_id";

	@Json(name = "status")
	public String status;

	@Json(name = "tasks")
	public Map<String, String> tasks;

	@Json(name = "media_id")
	public String mediaId;

	public boolean isFinal() {
		// Calling equals on the constant keeps a null status false instead of failing.
		return SUCCESSFUL_STATUS.equals(status);
	}

	public String normalTaskId() {
		String normalTaskId = tasks.get(NORMAL_TASK_ID);
		Preconditions.checkNotNull(normalTaskId, "Normal task ID missing");
		return normalTaskId;
	}

	public String mobileTaskId() {
		String mobileTaskId = tasks.get(MOBILE_TASK_ID);
		Preconditions.checkNotNull(mobileTaskId, "Mobile task ID missing");
		return mobileTaskId;
	}

	public String mediaId() {
		Preconditions.checkNotNull(mediaId, "Media ID missing");
		return mediaId;
	}

}
