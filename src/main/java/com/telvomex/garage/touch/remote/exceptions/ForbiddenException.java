/*
 * NetworkExceptions subtype that the factory returns for HTTP status 403.
 */
package com.telvomex.garage.touch.remote.exceptions;

public final class ForbiddenException extends NetworkExceptions {
	public ForbiddenException(String msg) {
		super(msg);
	}
}
