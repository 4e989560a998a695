/*
 * NetworkExceptions subtype that the factory returns for HTTP status 409.
 */
package com.telvomex.garage.touch.remote.exceptions;

public final class ConflictException extends NetworkExceptions {
	public ConflictException(String msg) {
		super(msg);
	}
}
