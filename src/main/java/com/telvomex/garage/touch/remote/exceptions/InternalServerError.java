/*
 * NetworkExceptions subtype that the factory returns for HTTP status 500.
 */
package com.telvomex.garage.touch.remote.exceptions;

public final class InternalServerError extends NetworkExceptions {
	public InternalServerError(String msg) {
		super(msg);
	}
}
