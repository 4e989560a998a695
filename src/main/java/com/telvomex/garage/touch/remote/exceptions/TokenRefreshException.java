/*
 * Message-only IOException; unlike the status-code exceptions, it does not extend
 * NetworkExceptions.
 */
package com.telvomex.garage.touch.remote.exceptions;

import java.io.IOException;

public class TokenRefreshException extends IOException {
	public TokenRefreshException(String msg) {
		super(msg);
	}
}
