/*
 * Tests the backend client layer, wired by hand from the module's factories, against a
 * BackendStandIn server that is started once for the class and whose base URL is published through
 * BackendUrl.PROPERTY. Each test builds one or more Device objects. Each Device owns its own
 * encrypted credential store, OkHttp client with authenticator and error interceptor, and APIs,
 * and signs up through the server's pin-plus-SMS-code flow. The tests check that the stored
 * session carries later calls and that a video upload reaches the other conversation member. They
 * also check that HTTP statuses become typed exceptions, and that an expired session is refreshed,
 * or fails with TokenRefreshException when the refresh token is revoked. The fake keystore
 * provider is installed before every test, ahead of any Device construction.
 */
package com.telvomex.garage.touch.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import backend.BackendStandIn;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.touch.remote.apis.BackendApi;
import com.telvomex.garage.touch.remote.apis.ContactApi;
import com.telvomex.garage.touch.remote.apis.ConversationApi;
import com.telvomex.garage.touch.remote.apis.MediaApi;
import com.telvomex.garage.touch.remote.exceptions.BadRequestException;
import com.telvomex.garage.touch.remote.exceptions.ConflictException;
import com.telvomex.garage.touch.remote.exceptions.ForbiddenException;
import com.telvomex.garage.touch.remote.exceptions.InternalServerError;
import com.telvomex.garage.touch.remote.exceptions.NetworkExceptionFactory;
import com.telvomex.garage.touch.remote.exceptions.NotFoundException;
import com.telvomex.garage.touch.remote.exceptions.RateLimitException;
import com.telvomex.garage.touch.remote.exceptions.TokenRefreshException;
import com.telvomex.garage.touch.remote.exceptions.UnauthorizedException;
import com.telvomex.garage.touch.remote.exceptions.UnknownError;
import com.telvomex.garage.touch.remote.interceptors.BackendAuthenticator_Factory;
import com.telvomex.garage.touch.remote.interceptors.BackendErrorInterceptor_Factory;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.remote.json.UploadResultJson;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ApiServiceProvider;
import unnamed.AuthSessionFactory;
import unnamed.BackendApiFactory;
import unnamed.BackendClientFactory;
import unnamed.ConversationStore;
import unnamed.EncryptedCredentialStore;
import unnamed.FileRequestBody;
import unnamed.PasswordGeneratorFactory;
import unnamed.PhoneNumberResolver;
import unnamed.PhoneNumberResolverFactory;
import unnamed.ProviderFactory2;
import unnamed.ProviderFactory5;
import unnamed.ProvidingModule;
import unnamed.TokenStore;
import unnamed.VideoDaoFactory;

/**
 * DefaultBackendClient built as the app's object graph builds it (ProvidingModule and its
 * factories, the encrypted credential store, the authenticating and error interceptors) against
 * the backend stand-in on loopback.
 */
// A plain Application: this layer is built by its own factories here, without App's object graph.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultBackendClientTest {
    /**
     * Shared by every test in the class, so accounts and conversations made by one test stay on
     * the server for the rest.
     */
    private static BackendStandIn server;
    /**
     * Each sign-up takes the next value, so every test registers a number the server has not seen:
     * the first call gives +358405551000, the next +358405551001. Reusing a number would hit the
     * existing-account path that errorResponses_becomeTheMatchingException expects to end in a
     * conflict.
     */
    private static int nextPhone = 1000;

    private final Context context = RuntimeEnvironment.getApplication();

    /** One installation of the app: its credential store, HTTP client and APIs. */
    private final class Device {
        /**
         * Holds the same object as the identity given to the authenticator and error interceptor,
         * so tokens written here by signUp are the ones the HTTP client's interceptors are handed.
         */
        final ConversationStore store;
        final OkHttpClient http;
        final BackendClient client;
        final ConversationApi conversations;
        final ContactApi contacts;

        Device() throws Exception {
            ProvidingModule module = new ProvidingModule();
            EncryptedCredentialStore identity = new EncryptedCredentialStore(context);
            store = identity;
            // 10L << 20 is 10,485,760 bytes, a 10 MiB response cache under the app's cache
            // directory.
            Cache cache = new Cache(new File(context.getCacheDir(), "http"), 10L << 20);
            // TokenStore::new and both interceptor factories are passed as suppliers, and both
            // interceptors are built over the one identity store.
            http = new AuthSessionFactory(module, () -> cache, TokenStore::new,
                    BackendAuthenticator_Factory.create(() -> identity), BackendErrorInterceptor_Factory.create(() -> identity)).get();
            // The media API and the other API services below are all built on this same http
            // client, so every call goes through the same authenticator and error interceptor.
            BackendApi backendApi = (BackendApi) new BackendApiFactory(module, () -> http, 0).get();
            MediaApi mediaApi = (MediaApi) new ProviderFactory5(module, () -> http, 1).get();
            PhoneNumberResolver resolver = new PhoneNumberResolverFactory(module, new ProviderFactory2(module, () -> context, 1), () -> context).get();
            // The client combines the backend and media APIs with the phone number resolver and a
            // password generator; tests then call it directly.
            client = new BackendClientFactory(module, () -> backendApi, () -> mediaApi, () -> resolver, new PasswordGeneratorFactory(module)).get();
            conversations = (ConversationApi) new ApiServiceProvider(module, () -> http, 0).get();
            contacts = (ContactApi) new VideoDaoFactory(module, () -> http, 2).get();
        }

        /** Sign-up as VerificationActivity does it: server pin plus SMS code, then the session kept. */
        PhoneNumber signUp() throws Exception {
            // A number written with a leading plus sign carries its own country code, so
            // libphonenumber needs no default region and the empty one is accepted.
            PhoneNumber phone = PhoneNumberUtil.getInstance().parse("+35840555" + nextPhone++, "");
            // The server answers with a registration pin that alone is not enough to register; it
            // must be merged with the SMS pin below.
            Pin registration = client.requestRegistration(phone).blockingGet();
            // The server is asked, by the number's E.164 form, for the code it would have sent by
            // SMS.
            int sms = server.verificationCode(PhoneNumberUtil.getInstance().format(phone, PhoneNumberFormat.E164));
            Token token = client.register(phone, registration.merge(Pin.create(Pin.TYPE_SMS, sms))).blockingGet();
            // Id and both tokens must be stored before any authenticated call, since later calls
            // in the tests rely on them being in the store.
            store.setId(token.clientId());
            store.setSessionToken(token.token());
            store.setRefreshToken(token.refreshToken());
            return phone;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is requested; the address actually used is read back through baseUrl().
        server = BackendStandIn.start(0);
        System.setProperty(BackendUrl.PROPERTY, server.baseUrl());
    }

    /**
     * Clearing the property after the server stops keeps the old URL from being seen by later test
     * classes in the same JVM.
     */
    @AfterClass
    public static void stopServer() {
        server.close();
        System.clearProperty(BackendUrl.PROPERTY);
    }

    @Before
    public void keyStore() {
        // Runs before each test because every Device builds an EncryptedCredentialStore, which
        // needs an AndroidKeyStore provider.
        FakeAndroidKeyStore.install();
    }

    /**
     * Returns the failure of a Single that must fail. RxJava's blockingGet wraps a checked error
     * in a RuntimeException, and this helper returns that wrapped cause.
     */
    private static Throwable error(Single<?> call) {
        try {
            call.blockingGet();
        } catch (RuntimeException e) {
            return e.getCause();
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("call succeeded");
        return null;
    }

    @Test
    public void signUp_givesASessionThatLaterCallsUse() throws Exception {
        Device device = new Device();
        device.signUp();
        assertTrue(device.store.hasCredentials());
        // A fresh account has no conversations; a successful call shows the stored session was
        // accepted.
        assertEquals(0, device.conversations.getConversations().blockingGet().count);
    }

    @Test
    public void conversationAndUpload_reachTheOtherMember() throws Exception {
        // Two installations with separate credential stores, standing for two different users.
        Device anna = new Device(), ben = new Device();
        anna.signUp();
        PhoneNumber benPhone = ben.signUp();
        // Anna invites Ben by his E.164 number; the id of the conversation created for the first
        // returned contact is used for the upload.
        int conversationId = anna.contacts.inviteContacts(new AddNumbersJson(
                Collections.singletonList(PhoneNumberUtil.getInstance().format(benPhone, PhoneNumberFormat.E164)), true))
                .blockingGet().contactJsonList.get(0).conversationId;

        // The upload as MediaUploadWorker sends it: the file's CRC32 as checksum.
        byte[] video = "not really a video".getBytes();
        File file = File.createTempFile("video", ".mp4");
        Files.write(file.toPath(), video);
        // The checksum is computed over the same bytes written to the file, so it matches the
        // uploaded content.
        CRC32 crc = new CRC32();
        crc.update(video);
        UploadResultJson upload = anna.client.uploadMediaFile(new FileRequestBody(file, file.length()),
                BackendClient.MediaFileType.VIDEO, 60.17, 24.94, conversationId, new String[0], "2026-12-15", crc.getValue()).blockingGet();

        // Ben, a member by invitation, asks for page 1 of the conversation's video messages.
        List<MessageJson> messages = ben.conversations.getConversationMessages(
                String.valueOf(conversationId), 1, "video", null, true).blockingGet().messages;
        assertEquals(1, messages.size());
        assertEquals(anna.store.id(), messages.get(0).authorId());
        // The message created for the upload carries the upload's media id as its message id.
        assertEquals(upload.mediaId(), messages.get(0).messageId);
        // The download URL is the client's video URI with a ".mobile" suffix, fetched over Ben's
        // authenticated client.
        Request download = new Request.Builder().url(ben.client.getVideoUri(upload.mediaId()).toString() + ".mobile").build();
        // The bytes come back unchanged: the download returns exactly what Anna uploaded.
        assertArrayEquals(video, ben.http.newCall(download).execute().body().bytes());
    }

    @Test
    public void errorResponses_becomeTheMatchingException() throws Exception {
        Device device = new Device();
        PhoneNumber phone = device.signUp();
        // 409: the number has an account, so sign-up falls back to a reset.
        assertTrue(error(device.client.requestRegistration(phone)) instanceof ConflictException);
        // 403: a wrong code.
        PhoneNumber other = PhoneNumberUtil.getInstance().parse("+35840555" + nextPhone++, "");
        // Only the server's pin is passed on, with no SMS pin merged, so registering with it is
        // refused.
        Pin pin = device.client.requestRegistration(other).blockingGet();
        assertTrue(error(device.client.register(other, pin)) instanceof ForbiddenException);
        // 404
        assertTrue(error(device.conversations.getConversation("999999")) instanceof NotFoundException);
    }

    /**
     * Exercises the status-to-exception mapping directly, without a server; 503 has no type of its
     * own and falls to UnknownError.
     */
    @Test
    public void statusCodes_mapToTheirExceptions() {
        assertTrue(NetworkExceptionFactory.transformedException(400) instanceof BadRequestException);
        assertTrue(NetworkExceptionFactory.transformedException(401) instanceof UnauthorizedException);
        assertTrue(NetworkExceptionFactory.transformedException(429) instanceof RateLimitException);
        assertTrue(NetworkExceptionFactory.transformedException(500) instanceof InternalServerError);
        assertTrue(NetworkExceptionFactory.transformedException(503) instanceof UnknownError);
    }

    @Test
    public void expiredSession_isRefreshedAndTheCallRepeated() throws Exception {
        Device device = new Device();
        device.signUp();
        String oldToken = device.store.getSessionToken();
        // Invalidates the session tokens the server has issued, so the next call is rejected until
        // a refresh succeeds.
        server.expireSessionTokens();
        // Still succeeds because the client refreshes the session and repeats the call.
        assertEquals(0, device.conversations.getConversations().blockingGet().count);
        // The refreshed session token has been written back to the device's store.
        assertNotEquals(oldToken, device.store.getSessionToken());
    }

    @Test
    public void refusedRefresh_isTokenRefreshException() throws Exception {
        Device device = new Device();
        device.signUp();
        // An unknown refresh token, so the refresh that follows the expiry below is refused.
        device.store.setRefreshToken("revoked");
        server.expireSessionTokens();
        assertTrue(error(device.conversations.getConversations()) instanceof TokenRefreshException);
    }
}
