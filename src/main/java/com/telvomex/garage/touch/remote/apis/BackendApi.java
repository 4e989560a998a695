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

import unnamed.Body;
import unnamed.Call;
import unnamed.Flowable2;
import unnamed.GET;
import unnamed.Header;
import unnamed.HTTP;
import unnamed.Headers;
import unnamed.Path;
import unnamed.POST;
import unnamed.PUT;
import unnamed.ResponseBody;
import unnamed.y10;

/**
 * Only calls marked auth_type:api_key declare that header; the remaining calls send no auth_type
 * header.
 */
public interface BackendApi {
	@GET("settings")
	@Headers("auth_type:api_key")
	Flowable2<AppSettings> getAppSettings();

	// ##########################################################################
	// Authentication and user
	// ##########################################################################
	@POST("user")
	@Headers("auth_type:api_key")
	Flowable2<PinJson> requestRegistration(@Body RegistrationJson registrationJson);

	@POST("user/pin")
	@Headers("auth_type:api_key")
	Flowable2<TokenJson> register(@Body RegistrationVerificationJson registrationVerificationJson);

	/**
	 * The caller passes the device token in as the Authorization header, and the result is a Call
	 * rather than a Flowable2.
	 */
	@POST("user/refreshtoken")
	Call<SessionRefreshJson> refreshSessionToken(@Header("Authorization") String deviceToken);

	@GET("user/devices")
	Flowable2<DeviceResultJson> getDevices();

	@POST("user/gcmtoken")
	Flowable2<ResponseBody> registerGcm(@Body GcmTokenJson gcmTokenJson);

	@POST("user/logout/remote")
	Flowable2<ResponseBody> remoteLogout(@Body GcmTokenJson gcmTokenJson);

	/**
	 * Declared through HTTP with hasBody = true so this DELETE still carries the GcmTokenJson
	 * body.
	 */
	@HTTP(method = "DELETE", path="user/gcmtoken", hasBody = true)
	y10 deregisterGcm(@Body GcmTokenJson gcmTokenJson);

	/**
	 * Same path as reset: PUT asks for a PinJson, then POST with the verification body returns a
	 * TokenJson.
	 */
	@PUT("user/reset")
	@Headers("auth_type:api_key")
	Flowable2<PinJson> requestReset(@Body ResetJson resetJson);

	@POST("user/reset")
	@Headers("auth_type:api_key")
	Flowable2<TokenJson> reset(@Body ResetVerificationJson resetVerificationJson);

	@GET("user/{userId}/avatar")
	Call<ResponseBody> getAvatar(@Path("userId") String userId);

}
