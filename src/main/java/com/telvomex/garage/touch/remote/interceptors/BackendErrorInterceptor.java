/*
 * Sends each request, and on a 401 refreshes the session token once and retries with it; any
 * response that is still unsuccessful is turned into an exception. The refresh flag and the
 * condition variable are static, so all instances share them. The first thread to see a 401 does
 * the refresh, while other threads that see a 401 wait for it and then retry with whatever session
 * token the store holds.
 */
package com.telvomex.garage.touch.remote.interceptors;

import android.os.ConditionVariable;

import com.telvomex.garage.touch.remote.exceptions.NetworkExceptionFactory;
import com.telvomex.garage.touch.remote.exceptions.TokenRefreshException;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ConversationStore;

public class BackendErrorInterceptor implements Interceptor {

    private final static int NOT_AUTHORIZED = 401;
    private final static int REFRESH_TIMEOUT_MS = 60000;

    /**
     * Starts open and is closed only while a refresh runs, so block() returns at once when no
     * refresh is in progress.
     */
    private static final ConditionVariable LOCK = new ConditionVariable(true);
    private static final AtomicBoolean mIsRefreshing = new AtomicBoolean(false);

    private final ConversationStore identity;
    private TokenRefreshService tokenRefreshService;

    @Inject
    public BackendErrorInterceptor(ConversationStore identity) {
        this.identity = identity;
        this.tokenRefreshService = new TokenRefreshService(identity);
    }

    public void setTokenRefreshService(TokenRefreshService service) {
        tokenRefreshService = service;
    }

    private Request getNewRequest(Request request, String token) {
        return request.newBuilder()
                .removeHeader("Authorization")
                .addHeader("Authorization", "Bearer " + token)
                .build();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        final Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        if (originalResponse.code() == NOT_AUTHORIZED) {
            // compareAndSet lets exactly one thread start a refresh; a thread that loses the race
            // takes the waiting branch below.
            if (mIsRefreshing.compareAndSet(false, true)) {
                LOCK.close();
                try {
                    originalResponse.close();
                    boolean isSuccessful = tokenRefreshService.refreshToken();
                    if (isSuccessful) {
                        // Get new token and set the new authorization token
                        final String newToken = identity.getSessionToken();
                        originalResponse = chain.proceed(getNewRequest(request,newToken));
                    } else {
                        // The finally block still reopens the lock and clears the flag, so waiting
                        // threads wake up and a later 401 can refresh again.
                        throw new TokenRefreshException("Tried to refresh token but failed!");
                    }
                } finally {
                    LOCK.open();
                    mIsRefreshing.set(false);
                }

            } else if (LOCK.block(REFRESH_TIMEOUT_MS)) {
                // close body before making another request
                originalResponse.close();
                final String newToken = identity.getSessionToken();
                // get the original request and try making it again
                originalResponse = chain.proceed(getNewRequest(request, newToken));
            }
        }

        if (!originalResponse.isSuccessful()) {
            originalResponse.close();
            throw NetworkExceptionFactory.transformedException(originalResponse.code());
        }

        return originalResponse;
    }
}
