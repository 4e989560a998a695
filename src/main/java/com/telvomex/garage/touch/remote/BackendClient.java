/*
 * Contract for the app's remote calls: phone-number registration and reset that return a PIN and
 * then a Token, push-notification registration, and message and media operations. Every network
 * call returns an RxJava Single or Completable, so nothing is sent until a caller subscribes,
 * while the two media URI methods return a URI directly.
 */
package com.telvomex.garage.touch.remote;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.touch.remote.json.ConversationsJson;
import com.telvomex.garage.touch.remote.json.EventJson;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.remote.json.UploadResultJson;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public interface BackendClient {

	/**
	 * Kind of uploaded media; its raw string is what gets sent to the media upload, not the enum
	 * name.
	 */
	enum MediaFileType {
		AUDIO("audio"), VIDEO("video");

		private final String rawValue;

		private MediaFileType(String rawValue) {
			this.rawValue = rawValue;
		}

		public String getRawValue() {
			return rawValue;
		}
	}

	/**
	 * Second step of sign-up: takes the PIN that requestRegistration produced and yields the
	 * session Token.
	 */
	Single<Token> register(@NotNull PhoneNumber phoneNumber, @NotNull Pin verificationPin);

	/**
	 * First step of sign-up; the returned Pin is meant to be passed back into register.
	 */
	Single<Pin> requestRegistration(@NotNull PhoneNumber phoneNumber);

	/**
	 * Second step of account reset, taking the PIN from requestReset.
	 */
	Single<Token> reset(@NotNull PhoneNumber phoneNumber, @NotNull Pin verificationPin);

	Single<Pin> requestReset(@NotNull PhoneNumber phoneNumber);

	Single<ResponseBody> registerNotifications(String clientId, String registrationId);

	Single<ResponseBody> remoteLogoutDevice(String registrationId);

	Completable unregisterNotifications(String registrationId);

	Completable removeVideo(@NonNull String mediaId);

	Single<MessageJson> getVideoMessage(@NonNull String conversationId, @NonNull String messageId);

	Single<ResponseBody> postVideoEvent(@NonNull String messageId, @NotNull EventJson eventJson);

	Completable forwardMessage(@NonNull String messageId, @NotNull ConversationsJson conversationsJson);

	/**
	 * Latitude and longitude may be null when no location is known; the file body, type, tags and
	 * title are required.
	 */
	Single<UploadResultJson> uploadMediaFile(@NotNull RequestBody imageFileBody,
												@NotNull MediaFileType mediaFileType,
												@Nullable Double latitude,
												@Nullable Double longitude,
												int durationSeconds,
												@NonNull String[] tags,
												@NonNull String title, long sessionId);

	/**
	 * Returns a URI to the media rather than its bytes, so the caller loads it itself.
	 */
	Uri getVideoUri(@NonNull String mediaId);

	Uri getVideoThumbnail(@NonNull String mediaId);
}
