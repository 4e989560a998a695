/*
 * Supplies random passwords as base-36 text drawn from a shared SecureRandom, each of at most
 * numBits bits.
 */
package com.telvomex.garage.touch.remote;

import java.math.BigInteger;
import java.security.SecureRandom;

import com.google.common.base.Supplier;

public class PasswordGenerator implements Supplier<String> {
	public static final SecureRandom SECURE_RANDOM = new SecureRandom();
	public static final int RADIX = 36;
	public final int numBits;

	public PasswordGenerator(int numBits) {
		// Zero is accepted and then always yields "0".
		if (numBits < 0) {
			throw new IllegalArgumentException("numBits cannot be negative");
		}
		this.numBits = numBits;
	}

	@Override
	public String get() {
		// The number is uniform in 0 to 2^numBits minus 1, and leading zeros vanish in base 36, so
		// output length varies between calls.
		return new BigInteger(numBits, SECURE_RANDOM).toString(RADIX);
	}
}
