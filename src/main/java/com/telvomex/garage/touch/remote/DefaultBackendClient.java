package com.telvomex.garage.touch.remote;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

import org.jetbrains.annotations.NotNull;

import unnamed.NumberResolver;
import unnamed.d73;
import unnamed.ix0;
import unnamed.r63;
import unnamed.uv2;
import unnamed.y10;
import unnamed.zg2;

/**
 * Account calls go to backendApi and media calls to mediaApi. Phone numbers are formatted through
 * numberResolver before they are sent.
 */
public class DefaultBackendClient implements BackendClient {
    private BackendApi backendApi;
    private MediaApi mediaApi;
	private NumberResolver numberResolver;
    private PasswordGenerator passwordGenerator;

    public DefaultBackendClient(BackendApi backendApi, MediaApi mediaApi, NumberResolver numberResolver, PasswordGenerator passwordGenerator) {
        this.backendApi = backendApi;
        this.mediaApi = mediaApi;
	    this.numberResolver = numberResolver;
	    this.passwordGenerator = passwordGenerator;
    }

	@Override
    public r63<MessageJson> getVideoMessage(@NonNull String conversationId, @NonNull String messageId) {
		return mediaApi.getMediaMessageInfo(conversationId, messageId);
	}

	/**
	 * The pin type comes from which request was made, not from the response.
	 */
	private Pin parseRegistrationPinJson(@NotNull PinJson pinJson) {
		return Pin.create(Pin.TYPE_REGISTRATION, pinJson.pin());
	}

	private Pin parseResetPinJson(@NotNull PinJson pinJson) {
		return Pin.create(Pin.TYPE_RESET, pinJson.pin());
	}

    @Override
    public y10 forwardMessage(@NonNull String messageId, @NotNull ConversationsJson conversationsJson) {
	    return mediaApi.forwardMessage(messageId, conversationsJson);
    }

    @Override
    public Uri getVideoUri(@NonNull String mediaId) {
		// Uri.parse does not validate its input, so a malformed string gives a Uri instead of an
		// exception.
		return Uri.parse(mediaApi.downloadMedia(mediaId).h().b.j);
	}

    @Override
    public Uri getVideoThumbnail(@NonNull String mediaId) {
		return Uri.parse(mediaApi.downloadMediaThumbnail(mediaId).h().b.j);
	}

    @Override
    public r63<uv2> postVideoEvent(@NonNull String messageId, @NotNull EventJson eventJson) {
	    return mediaApi.sendMediaMessageEvent(messageId, eventJson);
    }

    /**
     * The avatar Uri is built from the token's client id, so it is never null, as Token.create
     * requires.
     */
    public Token parseToken(TokenJson tokenJson) {
    Uri avatar = Uri.parse(
				backendApi.getAvatar(tokenJson.clientId()).h().b.j
		);
    return Token.create(tokenJson, avatar);
  }

  @Override
  public r63<uv2> registerNotifications(String clientId, String registrationId) {
	  return backendApi.registerGcm(new GcmTokenJson(clientId, registrationId));
  }

	@Override
	public r63<uv2> remoteLogoutDevice(String registrationId) {
		return backendApi.remoteLogout(new GcmTokenJson(registrationId, ""));
	}

	@Override
	public y10 removeVideo(@NonNull String mediaId) {
		return mediaApi.deleteMedia(mediaId);
	}

	@Override
  public y10 unregisterNotifications(String registrationId) {
	  return backendApi.deregisterGcm(new GcmTokenJson(registrationId, ""));
  }

	@NotNull
	@Override
	public r63<UploadResultJson> uploadMediaFile(@NotNull ix0 imageFileBody,
													   @NotNull MediaFileType typeTakePhoto,
													   @Nullable Double latitude,
													   @Nullable Double longitude,
													   int durationSeconds,
													   @NonNull String[] tags,
													   @NonNull String title, long sessionId) {
		// The argument order differs from the interface. The session id comes first, and the type
		// is sent as its raw string.
		return mediaApi.uploadMediaFile(sessionId, imageFileBody, typeTakePhoto.getRawValue(), latitude,
				longitude, durationSeconds, tags, title);
	}

	@Override
    public r63<Token> register(@NotNull zg2 phoneNumber, @NotNull Pin verificationPin) {
		// All four phone-number methods format the number with the same call. Keep them matching
		// so the backend sees one format.
		String phoneNumberText = numberResolver.formatter.d(phoneNumber, 1);
		// Only the pin's value is sent. Its type is not checked, so a pin of any type is accepted.
		RegistrationVerificationJson registrationVerificationJson = new RegistrationVerificationJson(phoneNumberText, verificationPin.value());
		// maps the response through parseToken
		return new d73<>(backendApi.register(registrationVerificationJson), this::parseToken);
    }

	@Override
    public r63<Pin> requestRegistration(@NotNull zg2 phoneNumber) {
		String phoneNumberText = numberResolver.formatter.d(phoneNumber, 1);
		// The formatted number fills the first two fields. A new password is generated on every
		// call, so a repeated request sends a different one.
		RegistrationJson registrationJson = new RegistrationJson(phoneNumberText, phoneNumberText, passwordGenerator.get());
	    return new d73<>(backendApi.requestRegistration(registrationJson), this::parseRegistrationPinJson);
    }

	@Override
    public r63<Token> reset(@NotNull zg2 phoneNumber, @NotNull Pin verificationPin) {
		String phoneNumberText = numberResolver.formatter.d(phoneNumber, 1);
		// Reset verification also sends a newly generated password each time.
		ResetVerificationJson resetVerificationJson = new ResetVerificationJson(phoneNumberText, verificationPin.value(), passwordGenerator.get());
	    return new d73<>(backendApi.reset(resetVerificationJson), this::parseToken);
    }

	@Override
    public r63<Pin> requestReset(@NotNull zg2 phoneNumber) {
		String phoneNumberText = numberResolver.formatter.d(phoneNumber, 1);
	    return new d73<>(backendApi.requestReset(new ResetJson(phoneNumberText)), this::parseResetPinJson);
    }
}
