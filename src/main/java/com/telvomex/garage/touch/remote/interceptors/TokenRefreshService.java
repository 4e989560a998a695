/*
 * Exchanges the stored refresh token for a new token pair through a blocking call to the backend,
 * then saves both tokens in the ConversationStore. When no refresh token can be read, the session
 * token is sent instead. Each refreshToken call builds its own OkHttpClient and Retrofit instance.
 * That client has no interceptors added, so the refresh request does not pass through the
 * authenticating or error interceptors.
 */
package com.telvomex.garage.touch.remote.interceptors;

import com.squareup.moshi.Moshi;
import com.telvomex.garage.touch.remote.BackendUrl;
import com.telvomex.garage.touch.remote.apis.BackendApi;
import com.telvomex.garage.touch.remote.exceptions.TokenRefreshException;
import com.telvomex.garage.touch.remote.json.DateTimeAdapter;
import com.telvomex.garage.touch.remote.json.SessionRefreshJson;
import com.telvomex.garage.touch.remote.json.UploadResultAdapter;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import timber.log.Timber;
import unnamed.ConversationStore;

public class TokenRefreshService {

    private final ConversationStore identity;

    private OkHttpClient getClient() {
        return new OkHttpClient.Builder().build();
    }

    private Retrofit getRetrofit(OkHttpClient client) {
        final Moshi moshi = new Moshi.Builder()
                .add(new UploadResultAdapter())
                .add(new DateTimeAdapter())
                .build();
        return new Retrofit.Builder()
                .baseUrl(BackendUrl.get())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(client)
                .build();
    }

    // Logs an HTTP message under the "OkHttp" tag
    private static void configureLogger(String message) {
        Timber.tag("OkHttp").d(message);
    }

    public TokenRefreshService(ConversationStore identity) {
        this.identity = identity;
    }

    /**
     * Relies on the store throwing IllegalStateException for a missing token: it tries the refresh
     * token first, then the session token, and otherwise throws TokenRefreshException.
     */
    private String getTokenOrThrow() throws TokenRefreshException {

        try {
            return identity.getRefreshToken();
        } catch (IllegalStateException ex) {
            try {
                return identity.getSessionToken();
            } catch (IllegalStateException ex2) {
                throw new TokenRefreshException("No token was set in client!");
            }
        }
    }

    public boolean refreshToken() throws IOException {
        final String oldToken = getTokenOrThrow();
        final OkHttpClient client = getClient();
        final Retrofit retrofit = getRetrofit(client);
        final BackendApi service = retrofit.create(BackendApi.class);
        final String auth = "Bearer " + oldToken;

        // execute() runs synchronously on the caller's thread; a non-2xx reply makes the method
        // return false rather than throw, while network failures surface as IOException.
        final Response<SessionRefreshJson> response = service.refreshSessionToken(auth).execute();
        if (response.isSuccessful()) {
            final SessionRefreshJson body = response.body();
            final String token = body.token();
            final String refreshToken = body.refreshToken();
            // add new token in
            Timber.d("Refreshed session token and put new ones in");
            // The session token is saved before returning true because BackendErrorInterceptor
            // reads it straight afterwards to retry the request.
            identity.setSessionToken(token);
            identity.setRefreshToken(refreshToken);
            return true;
        }
        return false;
    }
}
