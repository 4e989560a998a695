package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.Empty;
import com.telvomex.garage.touch.remote.json.ScreenNameJson;
import com.telvomex.garage.touch.remote.json.UserSettings;
import com.telvomex.garage.touch.remote.json.VideoReferenceStringJson;
import com.telvomex.garage.touch.remote.json.VideoReportJson;

import org.joda.time.DateTime;

import unnamed.Body;
import unnamed.DELETE;
import unnamed.Flowable2;
import unnamed.GET;
import unnamed.HTTP;
import unnamed.ParamName;
import unnamed.POST;
import unnamed.PUT;
import unnamed.RequestBody;
import unnamed.ResponseBody;
import unnamed.y10;

public interface UserApi {
	@GET("user/settings")
	Flowable2<UserSettings> getUserSettings();

	/**
	 * Both acceptance dates go as named parameters, not as a body; the updated UserSettings comes
	 * back.
	 */
	@PUT("user/settings")
	Flowable2<UserSettings> setUserSettings(
			@ParamName("pp_acceptance_date") DateTime acceptanceDate,
			@ParamName("eula_acceptance_date") DateTime agreementAcceptance
	);

	/**
	 * A DELETE that still sends a body, an Empty object, declared through HTTP with hasBody =
	 * true.
	 */
	@HTTP(method = "DELETE", path= "user/delete", hasBody = true)
	y10 deleteAccount(@Body Empty emptyBody);

	@PUT("user/screen_name")
	Flowable2<ResponseBody> updateScreenName(@Body ScreenNameJson screenNameJson);

	@DELETE("user/avatar")
	y10 removeAvatar();

	@POST("user/avatar")
	Flowable2<ResponseBody> updateAvatar(@Body RequestBody body);

	@POST("user/support/create_reference")
	Flowable2<VideoReferenceStringJson> getVideoInfoHash(@Body VideoReportJson videoReportJson);
}
