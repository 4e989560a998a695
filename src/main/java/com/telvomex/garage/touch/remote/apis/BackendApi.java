/*
 * Retrofit interface for app settings, registration, password-style reset, session refresh, device
 * listing, push-token handling and avatar download. Paths have no leading slash, so they resolve
 * against the base URL the Retrofit instance was built with. Most methods return RxJava3 Single or
 * Completable types, which send the request when subscribed. refreshSessionToken and getAvatar
 * return Call, which sends only on execute or enqueue. Methods marked with the auth_type header
 * add that fixed header; the others add none from this interface.
 */
package com.telvomex.garage.touch.remote.apis;

import com.telvomex.garage.touch.remote.json.AppSettings;
import com.telvomex.garage.touch.remote.json.DeviceResultJson;
import com.telvomex.garage.touch.remote.json.GcmTokenJson;
import com.telvomex.garage.touch.remote.json.PinJson;
import com.telvomex.garage.touch.remote.json.RegistrationJson;
import com.telvomex.garage.touch.remote.json.RegistrationVerificationJson;
import com.telvomex.garage.touch.remote.json.ResetJson;
import com.telvomex.garage.touch.remote.json.ResetVerificationJson;
import com.telvomex.garage.touch.remote.json.SessionRefreshJson;
import com.telvomex.garage.touch.remote.json.TokenJson;

import retrofit2.http.Body;
import retrofit2.Call;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import okhttp3.ResponseBody;
import io.reactivex.rxjava3.core.Completable;

public interface BackendApi {
	@GET("settings")
	@Headers("auth_type:api_key")
	Single<AppSettings> getAppSettings();

	// ##########################################################################
	// Authentication and user
	// ##########################################################################
	@POST("user")
	@Headers("auth_type:api_key")
	Single<PinJson> requestRegistration(@Body RegistrationJson registrationJson);

	@POST("user/pin")
	@Headers("auth_type:api_key")
	Single<TokenJson> register(@Body RegistrationVerificationJson registrationVerificationJson);

	/**
	 * The caller passes the device token in as the Authorization header, and the result is a Call
	 * rather than a Single.
	 */
	@POST("user/refreshtoken")
	Call<SessionRefreshJson> refreshSessionToken(@Header("Authorization") String deviceToken);

	@GET("user/devices")
	Single<DeviceResultJson> getDevices();

	@POST("user/gcmtoken")
	Single<ResponseBody> registerGcm(@Body GcmTokenJson gcmTokenJson);

	@POST("user/logout/remote")
	Single<ResponseBody> remoteLogout(@Body GcmTokenJson gcmTokenJson);

	@HTTP(method = "DELETE", path="user/gcmtoken", hasBody = true)
	Completable deregisterGcm(@Body GcmTokenJson gcmTokenJson);

	/**
	 * This PUT and the POST below share the user/reset path and differ only in HTTP method and
	 * body type; the PUT answers with a PinJson, the POST with a TokenJson.
	 */
	@PUT("user/reset")
	@Headers("auth_type:api_key")
	Single<PinJson> requestReset(@Body ResetJson resetJson);

	@POST("user/reset")
	@Headers("auth_type:api_key")
	Single<TokenJson> reset(@Body ResetVerificationJson resetVerificationJson);

	@GET("user/{userId}/avatar")
	Call<ResponseBody> getAvatar(@Path("userId") String userId);

}
