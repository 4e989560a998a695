package com.telvomex.garage.touch.remote;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvomex.garage.touch.remote.json.ConversationsJson;
import com.telvomex.garage.touch.remote.json.EventJson;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.remote.json.UploadResultJson;

import org.jetbrains.annotations.NotNull;

import unnamed.ix0;
import unnamed.r63;
import unnamed.uv2;
import unnamed.y10;
import unnamed.zg2;

public interface BackendClient {

	/**
	 * The raw value is the string passed to the media upload call, not the enum name.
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
	 * register and reset take the pin obtained from requestRegistration or requestReset for the
	 * same phone number.
	 */
	r63<Token> register(@NotNull zg2 phoneNumber, @NotNull Pin verificationPin);

	r63<Pin> requestRegistration(@NotNull zg2 phoneNumber);

	r63<Token> reset(@NotNull zg2 phoneNumber, @NotNull Pin verificationPin);

	r63<Pin> requestReset(@NotNull zg2 phoneNumber);

	r63<uv2> registerNotifications(String clientId, String registrationId);

	r63<uv2> remoteLogoutDevice(String registrationId);

	y10 unregisterNotifications(String registrationId);

	y10 removeVideo(@NonNull String mediaId);

	r63<MessageJson> getVideoMessage(@NonNull String conversationId, @NonNull String messageId);

	r63<uv2> postVideoEvent(@NonNull String messageId, @NotNull EventJson eventJson);

	y10 forwardMessage(@NonNull String messageId, @NotNull ConversationsJson conversationsJson);

	/**
	 * Latitude and longitude may be null. Tags and title must be non-null.
	 */
	r63<UploadResultJson> uploadMediaFile(@NotNull ix0 imageFileBody,
												@NotNull MediaFileType mediaFileType,
												@Nullable Double latitude,
												@Nullable Double longitude,
												int durationSeconds,
												@NonNull String[] tags,
												@NonNull String title, long sessionId);

	/**
	 * Unlike most methods here, this returns a plain Uri, so the implementation must produce it
	 * before returning.
	 */
	Uri getVideoUri(@NonNull String mediaId);

	Uri getVideoThumbnail(@NonNull String mediaId);
}
