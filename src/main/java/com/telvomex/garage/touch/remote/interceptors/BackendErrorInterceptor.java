package com.telvomex.garage.touch.remote.interceptors;

import android.os.ConditionVariable;

import com.telvomex.garage.touch.remote.exceptions.NetworkExceptionFactory;
import com.telvomex.garage.touch.remote.exceptions.TokenRefreshException;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import unnamed.HttpInterceptor;
import unnamed.HttpRequest;
import unnamed.Request;
import unnamed.ContactListener;

public class BackendErrorInterceptor implements HttpInterceptor {

    private final static int NOT_AUTHORIZED = 401;
    private final static int REFRESH_TIMEOUT_MS = 60000;

    private static final ConditionVariable LOCK = new ConditionVariable(true);
    private static final AtomicBoolean mIsRefreshing = new AtomicBoolean(false);

    private final ContactListener identity;
    private TokenRefreshService tokenRefreshService;

    @Inject
    public BackendErrorInterceptor(ContactListener identity) {
        this.identity = identity;
        this.tokenRefreshService = new TokenRefreshService(identity);
    }

    public void setTokenRefreshService(TokenRefreshService service) {
        tokenRefreshService = service;
    }

    private HttpRequest getNewRequest(HttpRequest request, String token) {
        return new HttpRequest.Builder(request)
                .removeHeader("Authorization")
                .addHeader("Authorization", "Bearer " + token)
                .build();
    }

    @Override
    public Request intercept(HttpInterceptor.Chain chain) throws IOException {

        final HttpRequest request = chain.request();
        Request originalResponse = chain.proceed(request);
        if (originalResponse.code == NOT_AUTHORIZED) {
            if (mIsRefreshing.compareAndSet(false, true)) {
                LOCK.close();
                try {
                    boolean isSuccessful = tokenRefreshService.refreshToken();
                    originalResponse.close();
                    if (isSuccessful) {
                        // Get new token and set the new authorization token
                        final String newToken = identity.getSessionToken();
                        originalResponse = chain.proceed(getNewRequest(request,newToken));
                    } else {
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
            throw NetworkExceptionFactory.transformedException(originalResponse.code);
        }

        return originalResponse;
    }
}
