/*
 * NetworkExceptions subtype that the factory returns for HTTP status 429.
 */
package com.telvomex.garage.touch.remote.exceptions;

public final class RateLimitException extends NetworkExceptions {
	public RateLimitException(String msg) {
		super(msg);
	}
}
