/*
 * NetworkExceptions subtype that the factory returns for HTTP status 404.
 */
package com.telvomex.garage.touch.remote.exceptions;

public final class NotFoundException extends NetworkExceptions {
	public NotFoundException(String msg) {
		super(msg);
	}
}
