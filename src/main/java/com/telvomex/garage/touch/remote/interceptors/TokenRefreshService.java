package com.telvomex.garage.touch.remote.interceptors;

import com.telvomex.garage.touch.remote.apis.BackendApi;
import com.telvomex.garage.touch.remote.exceptions.TokenRefreshException;
import com.telvomex.garage.touch.remote.json.DateTimeAdapter;
import com.telvomex.garage.touch.remote.json.SessionRefreshJson;
import com.telvomex.garage.touch.remote.json.UploadResultAdapter;

import java.io.IOException;
import java.util.Objects;

import unnamed.AuthSession;
import unnamed.ContactListener;
import unnamed.JsonConverterFactory;
import unnamed.JsonMapper;
import unnamed.Logger2;
import unnamed.Response;
import unnamed.RestClient;

public class TokenRefreshService {

    private final ContactListener identity;

    private AuthSession getClient() {
        return new AuthSession(new AuthSession.Builder());
    }

    private RestClient getRetrofit(AuthSession client) {
        final RestClient.Builder b = new RestClient.Builder();
        final JsonMapper.Builder moshiBuilder = new JsonMapper.Builder();
        moshiBuilder.add(new UploadResultAdapter());
        moshiBuilder.add(new DateTimeAdapter());
        final JsonMapper moshi = new JsonMapper(moshiBuilder);
        b.converterFactories.add(new JsonConverterFactory(moshi, false, false, false));
        b.applyDefaults();
        Objects.requireNonNull(client, "client == null");
        b.client = client;
        return b.build();
    }

    // Logs an HTTP message under the "OkHttp" tag
    private static void configureLogger(String message) {

        for (Logger2.Tree tree : Logger2.TREES) {
            tree.explicitTag.set("OkHttp");
        }
        Logger2.Tree.log(message);
    }

    public TokenRefreshService(ContactListener identity) {
        this.identity = identity;
    }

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
        final AuthSession client = getClient();
        final RestClient retrofit = getRetrofit(client);
        final BackendApi service = retrofit.create(BackendApi.class);
        final String auth = "Bearer " + oldToken;

        final Response response = service.refreshSessionToken(auth).execute();
        if (response.isSuccessful()) {
            final SessionRefreshJson body = (SessionRefreshJson) response.body;
            final String token = body.token();
            final String refreshToken = body.refreshToken();
            // add new token in
            Logger2.debug("Refreshed session token and put new ones in");
            identity.setSessionToken(token);
            identity.setRefreshToken(refreshToken);
            return true;
        }
        return false;
    }
}
