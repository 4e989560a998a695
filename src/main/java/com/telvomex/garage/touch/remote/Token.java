/*
 * Abstract session value whose create copies every field from TokenJson and pairs them with a
 * separately built avatar URI.
 */
package com.telvomex.garage.touch.remote;

import android.net.Uri;

import com.telvomex.garage.touch.remote.json.TokenJson;

import org.jetbrains.annotations.NotNull;

public abstract class Token {

	Token() {
	}

	@NotNull
	public abstract String clientId();

	@NotNull
	public abstract String screenName();

	@NotNull
	public abstract String token();

	@NotNull
	public abstract String refreshToken();

	@NotNull
	public abstract Uri avatar();

	public abstract int getDeviceCount();

    /**
     * Field order here must match the constructor's parameter order; a null field from the JSON or
     * a null avatar throws NullPointerException there.
     */
    public static Token create(TokenJson tokenJson, Uri avatar) {
      return new AutoValue_Token(
    		  tokenJson.clientId(),
			  tokenJson.screenName(),
			  tokenJson.token(),
			  tokenJson.refreshToken(),
			  tokenJson.getDeviceCount(),
			  avatar
      );
    }
}
