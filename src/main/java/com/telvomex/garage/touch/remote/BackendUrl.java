package com.telvomex.garage.touch.remote;

/**
 * The backend's base URL, a setting rather than a fixed address: the system property
 * {@value #PROPERTY} when set, else the loopback address of the stand-in server
 * (stubs/backend). Every Retrofit client of the app takes its base URL from here.
 */
public final class BackendUrl {
	public static final String PROPERTY = "backend.base_url";
	public static final String DEFAULT = "http://127.0.0.1:8080/api/v2/";

	private BackendUrl() {
	}

	public static String get() {
		return System.getProperty(PROPERTY, DEFAULT);
	}
}
