package com.telvomex.garage.touch.remote.interceptors;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import unnamed.CacheSettings;
import unnamed.HttpInterceptor;
import unnamed.HttpRequest;
import unnamed.Logger2;
import unnamed.ParameterChecks;
import unnamed.Request;

/**
 * Overrides the Cache-Control header of responses to avatar GET requests.
 */
public class BackendAvatarCacheInterceptor implements HttpInterceptor {

    public static final Pattern AVATAR_PATH = Pattern.compile("/api/v[\\d\\.]+/user/[\\w\\d]+/avatar");

    @Override
    public Request intercept(HttpInterceptor.Chain chain) throws IOException {
        synchronized (this) {
            final HttpRequest request = chain.request();
            final Request originalResponse = chain.proceed(request);

            final String method = request.method;
            final String fullUrl = request.url.encodedPath();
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

            ParameterChecks.checkNotNullParameter(timeUnit, "timeUnit");
            final long maxAgeSeconds = timeUnit.toSeconds(1);
            final int maxAge = maxAgeSeconds <= Integer.MAX_VALUE ? (int) maxAgeSeconds : Integer.MAX_VALUE;
            cacheControl = new CacheSettings(false, false, maxAge, -1, false, false, false, -1, -1, false, false, false, null)
                    .toString();

            Logger2.info("Overriding 'Cache-Control' with our own: '%s'", cacheControl);

            return new Request.Builder(originalResponse).header("Cache-Control", cacheControl).build();
        }
    }
}
