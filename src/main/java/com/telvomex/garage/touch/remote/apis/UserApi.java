/*
 * Retrofit interface for user settings, legal acceptance dates, account deletion, screen name,
 * avatar upload and removal, and support references for videos.
 */
package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.Empty;
import com.telvomex.garage.touch.remote.json.ScreenNameJson;
import com.telvomex.garage.touch.remote.json.UserSettings;
import com.telvomex.garage.touch.remote.json.VideoReferenceStringJson;
import com.telvomex.garage.touch.remote.json.VideoReportJson;

import org.joda.time.DateTime;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import io.reactivex.rxjava3.core.Completable;

public interface UserApi {
	@GET("user/settings")
	Single<UserSettings> getUserSettings();

	/**
	 * Both dates travel as query parameters formatted by Retrofit's string converter, toString by
	 * default; a null date is omitted.
	 */
	@PUT("user/settings")
	Single<UserSettings> setUserSettings(
			@Query("pp_acceptance_date") DateTime acceptanceDate,
			@Query("eula_acceptance_date") DateTime agreementAcceptance
	);

	@HTTP(method = "DELETE", path= "user/delete", hasBody = true)
	Completable deleteAccount(@Body Empty emptyBody);

	@PUT("user/screen_name")
	Single<ResponseBody> updateScreenName(@Body ScreenNameJson screenNameJson);

	@DELETE("user/avatar")
	Completable removeAvatar();

	/**
	 * The caller builds the RequestBody, so content type and encoding come from it.
	 */
	@POST("user/avatar")
	Single<ResponseBody> updateAvatar(@Body RequestBody body);

	@POST("user/support/create_reference")
	Single<VideoReferenceStringJson> getVideoInfoHash(@Body VideoReportJson videoReportJson);
}
