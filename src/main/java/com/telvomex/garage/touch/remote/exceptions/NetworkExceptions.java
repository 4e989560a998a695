package com.telvomex.garage.touch.remote.exceptions;

import java.io.IOException;

/**
 * The exceptions below.
 *
 * Http Response Code        Network Exception
 * 400                       BadRequestException
 * 401                       UnauthorizedException
 * 403                       ForbiddenException
 * 404                       NotFoundException
 * 409                       ConflictException
 * 429                       RateLimitException
 * 500                       InternalServerError
 * Other                     UnknownError
 */
public class NetworkExceptions extends IOException {
	/**
	 * Extends IOException, so every subclass can pass through any code already declared to throw
	 * IOException.
	 */
	public NetworkExceptions(String msg) {
		super(msg);
	}
}
