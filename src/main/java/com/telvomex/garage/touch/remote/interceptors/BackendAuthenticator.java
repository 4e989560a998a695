/*
 * Adds credentials to each outgoing OkHttp request, either as a bearer session token in the
 * Authorization header or as a key query parameter. A caller picks the scheme with the auth_type
 * marker header, which is stripped before sending; without that header the token scheme is used.
 * The token scheme falls back to the key when the session token cannot be read. intercept holds
 * this instance's monitor while it rewrites and sends the request, so requests through one
 * instance go out one at a time.
 */
package com.telvomex.garage.touch.remote.interceptors;

import android.net.TrafficStats;
import android.os.Build;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ConversationStore;

public class BackendAuthenticator implements Interceptor {

    /**
     * Tag applied to this thread's socket traffic for TrafficStats accounting.
     */
    private static final int THREAD_ID = 10000;
    public static final DateFormat KEY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public final ConversationStore identity;

    @Inject
    public BackendAuthenticator(ConversationStore identity) {
        this.identity = identity;
    }

    /**
     * Returns the stored key; only when the store returns null is one made from today's date and
     * saved, so later calls reuse the saved key even on later days.
     */
    private String apiKey() {
        String token  = identity.getApiKey();
        if (token == null) {
            token = makeApiKey();
            identity.setApiKey(token);
        }
        return token;
    }

    private Request authenticateWithKey(Request request) {
        HttpUrl authedUrl = request.url().newBuilder()
                .addQueryParameter("key", apiKey())
                .build();
        return request.newBuilder().url(authedUrl).build();
    }


    /**
     * Removing before adding leaves exactly one Authorization header, replacing any that the
     * caller set.
     */
    private Request authenticateWithToken(Request request, String token) {
        return request.newBuilder()
                .removeHeader("Authorization")
                .addHeader("Authorization", "Bearer " + token)
                .build();
    }

    private Request authenticated(Request request) {
        String authType = request.header(HEADER_KEY_AUTH_TYPE);
        if (authType == null) {
            authType = HEADER_VALUE_AUTH_TYPE_TOKEN;
        } else {
            // Clean up. Remove the auth type marker header before the request goes out
            request = request.newBuilder().removeHeader(HEADER_KEY_AUTH_TYPE).build();
        }

        // An auth_type value other than token or api_key matches no case, and the request leaves
        // with no credentials added.
        switch (authType) {
            case HEADER_VALUE_AUTH_TYPE_TOKEN:
                try {
                    // If this throws IllegalStateException, for example when the store cannot
                    // supply a session token, the catch below sends the key instead.
                    request = authenticateWithToken(request, identity.getSessionToken());
                    break;
                } catch (IllegalStateException ex) {
                    // fall back to old api authentication
                    request = authenticateWithKey(request);
                    break;
                }
            case HEADER_VALUE_AUTH_TYPE_API_KEY:
                request = authenticateWithKey(request);
                break;
        }

        return request;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        synchronized (this) {
            Request currentRequest = authenticated(chain.request());
            // getAndSetThreadStatsTag exists only from API 26, so older devices skip tagging.
            if (Build.VERSION.SDK_INT >= 26) {
                TrafficStats.getAndSetThreadStatsTag(THREAD_ID);
            }
            return chain.proceed(currentRequest);

        }
    }

    /**
     * The key is the lower-case hex SHA-256 of the day's date (yyyy-MM-dd, device time zone).
     */
    private String makeApiKey() {
        final String passwordPart = KEY_DATE_FORMAT.format(new Date());
        return Hashing.sha256().hashString(passwordPart, Charsets.UTF_8).toString();
    }

    public static final String HEADER_KEY_AUTH_TYPE = "auth_type";
    public static final String HEADER_VALUE_AUTH_TYPE_API_KEY = "api_key";
    public static final String HEADER_VALUE_AUTH_TYPE_TOKEN = "token";
}
