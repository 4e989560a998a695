/*
 * Rewrites the Cache-Control header on responses to GET requests whose path matches the avatar
 * pattern, and returns every other response untouched. The request always goes to the network
 * first, and the method and path are checked only afterwards. The monitor on this instance is held
 * for the whole call.
 */
package com.telvomex.garage.touch.remote.interceptors;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Overrides the Cache-Control header of responses to avatar GET requests.
 */
public class BackendAvatarCacheInterceptor implements Interceptor {

    /**
     * Must match the whole encoded path: /api/v1.2/user/abc123/avatar matches, but a trailing
     * slash or an extra segment does not.
     */
    public static final Pattern AVATAR_PATH = Pattern.compile("/api/v[\\d\\.]+/user/[\\w\\d]+/avatar");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        synchronized (this) {
            final Request request = chain.request();
            final Response originalResponse = chain.proceed(request);

            final String method = request.method();
            final String fullUrl = request.url().encodedPath();
            final boolean isSuccessful = originalResponse.isSuccessful();

            if (!method.equalsIgnoreCase("GET")) return originalResponse;
            if (!AVATAR_PATH.matcher(fullUrl).matches()) return originalResponse;

            String cacheControl;
            final TimeUnit timeUnit;

            // Cache successful responses for a day, errors only for an hour
            if (isSuccessful) {
                // Override with our own value
                timeUnit = TimeUnit.DAYS;
            } else {
                timeUnit = TimeUnit.HOURS;
            }

            // Yields max-age=86400 for a successful response and max-age=3600 for an error
            // response.
            cacheControl = new CacheControl.Builder().maxAge(1, timeUnit).build().toString();

            Timber.i("Overriding 'Cache-Control' with our own: '%s'", cacheControl);

            return originalResponse.newBuilder().header("Cache-Control", cacheControl).build();
        }
    }
}
