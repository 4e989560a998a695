/*
 * Holds the helpers the tests share: they sign up accounts through the app's backend client, send
 * invites from other users, and fake the phone's address book. Numbers come from a static counter,
 * so each call gives a new number for as long as the JVM runs. The static CONTACTS list is shared
 * between addressBook and AddressBook.query. addressBook must therefore run before the app reads
 * contacts, and each call replaces the previous book.
 */
package com.telvomex.garage.touch.friends;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import backend.BackendStandIn;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.telvomex.garage.touch.App;
import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.Pin;
import com.telvomex.garage.touch.remote.Token;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;

import unnamed.ConversationStore;

/** Shared by the tests: accounts on the stand-in, the phone's address book. */
public final class FriendsHost {
    /**
     * Shared by all tests in the JVM and never reset, so numbers are not reused between tests.
     */
    private static int nextPhone = 2000;
    /**
     * Each row is {id, name, null, number}. MatrixCursor.addRow throws if a row's length differs
     * from the caller's projection.
     */
    private static final List<String[]> CONTACTS = new ArrayList<>();

    private FriendsHost() {
    }

    public static String newPhone() {
        // Post-increment: the first call gives "+358407772000", the next "+358407772001".
        return "+35840777" + nextPhone++;
    }

    /** Signs up a number through the app's backend client (as VerificationActivity does). */
    public static Token register(App app, BackendStandIn backend, String phone) throws Exception {
        BackendClient client = app.appComponent.backendClientProvider.get();
        // The Pin from requestRegistration is merged with the SMS code the backend issued for this
        // number, and register sends both.
        Pin pin = client.requestRegistration(PhoneNumberUtil.getInstance().parse(phone, "")).blockingGet();
        return client.register(PhoneNumberUtil.getInstance().parse(phone, ""),
                pin.merge(Pin.create(Pin.TYPE_SMS, backend.verificationCode(phone)))).blockingGet();
    }

    /** The app's user: signed up and the session kept, as the sign-up screens leave it; returns the number. */
    public static String signIn(App app, BackendStandIn backend) throws Exception {
        String phone = newPhone();
        // The Token carries the client id, session token and refresh token that are stored below.
        Token token = register(app, backend, phone);
        ConversationStore store = app.appComponent.identityStorageProvider.get();
        store.setId(token.clientId());
        store.setSessionToken(token.token());
        store.setRefreshToken(token.refreshToken());
        return phone;
    }

    /** The phone's address book holds these (name, number) pairs. */
    public static void addressBook(String... nameAndNumber) {
        // Clearing first makes each call replace the book rather than add to it.
        CONTACTS.clear();
        // Arguments come in name, number pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last name.
        for (int i = 0; i < nameAndNumber.length; i += 2) {
            // The id is the pair's index in the arguments, so ids run 0, 2, 4; the third column is
            // always null.
            CONTACTS.add(new String[]{String.valueOf(i), nameAndNumber[i], null, nameAndNumber[i + 1]});
        }
        // Registers the provider under ContactsContract.AUTHORITY, so contacts queries through the
        // resolver reach AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
    }

    /** A one-on-one conversation with a registered friend, stored as the conversation sync stores it. */
    public static String befriend(App app, String phone) {
        // The invite's first returned contact gives the conversation id, as a string.
        String id = String.valueOf(app.appComponent.contactApiProvider.get()
                .inviteContacts(new AddNumbersJson(Collections.singletonList(phone), true))
                .blockingGet().contactJsonList.get(0).conversationId);
        // Syncing stores the new conversation locally, as the app's own sync would.
        app.appComponent.conversationRepositoryProvider.get().syncConversations().blockingAwait();
        return id;
    }

    /** Another user invites this number from their own phone. */
    public static void invite(BackendStandIn backend, Token from, String phone) throws Exception {
        // A plain OkHttp call carrying the other user's bearer token, so the app's stored session
        // is not used or changed.
        Request request = new Request.Builder().url(backend.baseUrl() + "contacts")
                .header("Authorization", "Bearer " + from.token())
                .post(RequestBody.create(MediaType.get("application/json"), "{\"phones\":[\"" + phone + "\"]}")).build();
        // try-with-resources closes the response body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any non-2xx reply fails the test with the response's description.
            if (!response.isSuccessful()) {
                throw new AssertionError(response.toString());
            }
        }
    }

    /** The contacts provider's phone rows. */
    public static final class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are whatever projection the caller asks for, so rows must match it.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Every row is returned whatever the uri, selection, arguments or order.
            for (String[] row : CONTACTS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report no rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
