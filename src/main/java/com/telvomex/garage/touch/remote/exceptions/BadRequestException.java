/*
 * NetworkExceptions subtype that the factory returns for HTTP status 400.
 */
package com.telvomex.garage.touch.remote.exceptions;

public final class BadRequestException extends NetworkExceptions {
	public BadRequestException(String msg) {
		super(msg);
	}
}
