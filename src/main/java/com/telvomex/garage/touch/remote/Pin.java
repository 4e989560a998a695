/*
 * Abstract PIN value with type and number, created only through create, with merge combining two
 * PINs.
 */
package com.telvomex.garage.touch.remote;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class Pin {
	public static final String TYPE_REGISTRATION = "registration";
	public static final String TYPE_RESET = "reset";
	public static final String TYPE_SMS = "sms";

	/**
	 * Package-private constructor, so subclasses can only be declared in this package.
	 */
	Pin() {
	}

	public static Pin create(@Type String type, int value) {
		return new AutoValue_Pin(type, value);
	}

	@Type
	public abstract String type();

	public abstract int value();

	/**
	 * Keeps this pin's type and adds the numbers, ignoring the other's type: registration 12
	 * merged with sms 30 gives registration 42; int overflow wraps.
	 */
	public final Pin merge(Pin otherPin) {
		return Pin.create(this.type(), this.value() + otherPin.value());
	}

	/**
	 * Source retention means only tooling sees this; any string passes create at runtime.
	 */
	@StringDef({TYPE_REGISTRATION, TYPE_RESET, TYPE_SMS})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {
	}
}
