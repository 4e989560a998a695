/*
 * NetworkExceptions subtype that the factory returns for HTTP status 401.
 */
package com.telvomex.garage.touch.remote.exceptions;

public final class UnauthorizedException extends NetworkExceptions {
	public UnauthorizedException(String msg) {
		super(msg);
	}
}
