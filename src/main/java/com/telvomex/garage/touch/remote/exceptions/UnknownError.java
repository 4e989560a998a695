/*
 * Factory result for unlisted codes; shadows java.lang.UnknownError inside this package.
 */
package com.telvomex.garage.touch.remote.exceptions;

public final class UnknownError extends NetworkExceptions {
	public UnknownError(String msg) {
		super(msg);
	}
}
