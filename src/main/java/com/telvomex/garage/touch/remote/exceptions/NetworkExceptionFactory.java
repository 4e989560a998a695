/*
 * Turns an HTTP status code into a new NetworkExceptions subtype. The exception is returned rather
 * than thrown, so the caller must throw it. The static method delegates to the Companion singleton
 * held in a static field, and each call builds a fresh exception.
 */
package com.telvomex.garage.touch.remote.exceptions;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NetworkExceptionFactory {

	public static final NetworkExceptionFactory.Companion Companion = new NetworkExceptionFactory.Companion((DefaultConstructorMarker)null);

	public static final NetworkExceptions transformedException(int errorCode) {
		return Companion.transformedException(errorCode);
	}

	public static final class Companion {
		// Maps an HTTP status code to the matching network exception
		public final NetworkExceptions transformedException(int errorCode) {
			switch (errorCode) {
				case 400:
					return new BadRequestException("Bad Request: Check request syntax and/or attachments");
				case 401:
					return new UnauthorizedException("Access token invalid or expired");
				case 403:
					return new ForbiddenException("Forbidden action");
				case 404:
					return new NotFoundException("Not found");
				case 409:
					return new ConflictException("Conflict");
				case 429:
					return new RateLimitException("Too many requests");
				case 500:
					return new InternalServerError("An internal server error occurred");
				default:
					// Any unlisted code, for example 503, yields UnknownError with a message
					// ending in 503. This is the package's own UnknownError, which shadows
					// java.lang.UnknownError here.
					return new UnknownError("Unknown or unhandled error code: " + errorCode);
			}
		}

		private Companion() {
		}

		/**
		 * The marker argument is ignored; the static Companion field passes null.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
