/*
 * Implements BackendClient over two HTTP interfaces, BackendApi for accounts and notifications and
 * MediaApi for messages and media. Account calls first format the phone number in E.164 through
 * the resolver's formatter, build a request JSON object, and map the JSON reply into a Pin tagged
 * with its flow or into a Token. Sign-up and reset requests also carry a fresh random password
 * from PasswordGenerator. Media calls are passed straight through, and media URIs are read from a
 * prepared request's URL.
 */
package com.telvomex.garage.touch.remote;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.touch.remote.apis.BackendApi;
import com.telvomex.garage.touch.remote.apis.MediaApi;
import com.telvomex.garage.touch.remote.json.ConversationsJson;
import com.telvomex.garage.touch.remote.json.EventJson;
import com.telvomex.garage.touch.remote.json.GcmTokenJson;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.remote.json.PinJson;
import com.telvomex.garage.touch.remote.json.RegistrationJson;
import com.telvomex.garage.touch.remote.json.RegistrationVerificationJson;
import com.telvomex.garage.touch.remote.json.ResetJson;
import com.telvomex.garage.touch.remote.json.ResetVerificationJson;
import com.telvomex.garage.touch.remote.json.TokenJson;
import com.telvomex.garage.touch.remote.json.UploadResultJson;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import unnamed.PhoneNumberResolver;

public class DefaultBackendClient implements BackendClient {
    /**
     * Account, avatar and notification endpoints.
     */
    private BackendApi backendApi;
    /**
     * Message, event and media file endpoints.
     */
    private MediaApi mediaApi;
	private PhoneNumberResolver numberResolver;
    private PasswordGenerator passwordGenerator;

    public DefaultBackendClient(BackendApi backendApi, MediaApi mediaApi, PhoneNumberResolver numberResolver, PasswordGenerator passwordGenerator) {
        this.backendApi = backendApi;
        this.mediaApi = mediaApi;
	    this.numberResolver = numberResolver;
	    this.passwordGenerator = passwordGenerator;
    }

	@Override
    public Single<MessageJson> getVideoMessage(@NonNull String conversationId, @NonNull String messageId) {
		return mediaApi.getMediaMessageInfo(conversationId, messageId);
	}

	/**
	 * Tags the PIN as registration so later code can tell which flow issued it; the JSON carries
	 * only the number.
	 */
	private Pin parseRegistrationPinJson(@NotNull PinJson pinJson) {
		return Pin.create(Pin.TYPE_REGISTRATION, pinJson.pin());
	}

	private Pin parseResetPinJson(@NotNull PinJson pinJson) {
		return Pin.create(Pin.TYPE_RESET, pinJson.pin());
	}

    @Override
    public Completable forwardMessage(@NonNull String messageId, @NotNull ConversationsJson conversationsJson) {
	    return mediaApi.forwardMessage(messageId, conversationsJson);
    }

    @Override
    public Uri getVideoUri(@NonNull String mediaId) {
		// Only the URL of the prepared download request is read; nothing here executes the call,
		// so no bytes are fetched.
		return Uri.parse(mediaApi.downloadMedia(mediaId).request().url().toString());
	}

    @Override
    public Uri getVideoThumbnail(@NonNull String mediaId) {
		return Uri.parse(mediaApi.downloadMediaThumbnail(mediaId).request().url().toString());
	}

    @Override
    public Single<ResponseBody> postVideoEvent(@NonNull String messageId, @NotNull EventJson eventJson) {
	    return mediaApi.sendMediaMessageEvent(messageId, eventJson);
    }

    /**
     * The avatar URI is the URL the avatar request for this client id would use, so the Token
     * holds a link, not image data; Token.create then throws if any JSON field it copies is null.
     */
    public Token parseToken(TokenJson tokenJson) {
    Uri avatar = Uri.parse(
				backendApi.getAvatar(tokenJson.clientId()).request().url().toString()
		);
    return Token.create(tokenJson, avatar);
  }

  @Override
  public Single<ResponseBody> registerNotifications(String clientId, String registrationId) {
	  // Client id goes first in the notification token object and the registration id second.
	  return backendApi.registerGcm(new GcmTokenJson(clientId, registrationId));
  }

	@Override
	public Single<ResponseBody> remoteLogoutDevice(String registrationId) {
		// Here the registration id fills the first slot, the one registerNotifications uses for
		// client id, and the second slot is an empty string.
		return backendApi.remoteLogout(new GcmTokenJson(registrationId, ""));
	}

	@Override
	public Completable removeVideo(@NonNull String mediaId) {
		return mediaApi.deleteMedia(mediaId);
	}

	@Override
  public Completable unregisterNotifications(String registrationId) {
	  return backendApi.deregisterGcm(new GcmTokenJson(registrationId, ""));
  }

	@NotNull
	@Override
	public Single<UploadResultJson> uploadMediaFile(@NotNull RequestBody imageFileBody,
													   @NotNull MediaFileType typeTakePhoto,
													   @Nullable Double latitude,
													   @Nullable Double longitude,
													   int durationSeconds,
													   @NonNull String[] tags,
													   @NonNull String title, long sessionId) {
		// MediaApi takes the session id first and the media type as its raw string, such as
		// "video", so arguments are reordered and converted here.
		return mediaApi.uploadMediaFile(sessionId, imageFileBody, typeTakePhoto.getRawValue(), latitude,
				longitude, durationSeconds, tags, title);
	}

	@Override
    public Single<Token> register(@NotNull PhoneNumber phoneNumber, @NotNull Pin verificationPin) {
		// E.164 gives the plain international form with a leading plus and no spaces, so the same
		// number always produces the same text.
		String phoneNumberText = numberResolver.formatter.format(phoneNumber, PhoneNumberFormat.E164);
		// Only the PIN's number is sent; its type stays on the client.
		RegistrationVerificationJson registrationVerificationJson = new RegistrationVerificationJson(phoneNumberText, verificationPin.value());
		// maps the response through parseToken
		return backendApi.register(registrationVerificationJson).map(this::parseToken);
    }

	@Override
    public Single<Pin> requestRegistration(@NotNull PhoneNumber phoneNumber) {
		String phoneNumberText = numberResolver.formatter.format(phoneNumber, PhoneNumberFormat.E164);
		// The formatted number fills both of the first two fields, and each call generates a new
		// password, so retrying sends a different one.
		RegistrationJson registrationJson = new RegistrationJson(phoneNumberText, phoneNumberText, passwordGenerator.get());
	    return backendApi.requestRegistration(registrationJson).map(this::parseRegistrationPinJson);
    }

	@Override
    public Single<Token> reset(@NotNull PhoneNumber phoneNumber, @NotNull Pin verificationPin) {
		String phoneNumberText = numberResolver.formatter.format(phoneNumber, PhoneNumberFormat.E164);
		// Reset also sends a newly generated password along with the number and PIN.
		ResetVerificationJson resetVerificationJson = new ResetVerificationJson(phoneNumberText, verificationPin.value(), passwordGenerator.get());
	    return backendApi.reset(resetVerificationJson).map(this::parseToken);
    }

	@Override
    public Single<Pin> requestReset(@NotNull PhoneNumber phoneNumber) {
		String phoneNumberText = numberResolver.formatter.format(phoneNumber, PhoneNumberFormat.E164);
	    // The reply PIN is tagged as reset, unlike requestRegistration's.
	    return backendApi.requestReset(new ResetJson(phoneNumberText)).map(this::parseResetPinJson);
    }
}
