/*
 * Signs a user up through the app's client and stores the returned session, name, avatar, device
 * count and parsed phone number in the identity store. The profile screens read their signed-in
 * state from that store. `tapRow` clicks a menu row by its title text, after forcing a layout so
 * the rows exist.
 */
package com.telvomex.garage.touch.profile;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.telvomex.garage.touch.App;
import com.telvomex.garage.touch.friends.FriendsHost;
import com.telvomex.garage.touch.remote.Token;

import unnamed.ConversationStore;

/** The profile, premium and share tests' user: signed up through the app's client and kept as VerificationActivity keeps it. */
public final class SignedIn {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private SignedIn() {
    }

    /**
     * Returns the app's own identity store, now filled in, so tests can read or alter the session
     * directly.
     */
    public static ConversationStore signUp(App app, BackendStandIn backend, String name) throws Exception {
        String phone = FriendsHost.newPhone();
        Token token = FriendsHost.register(app, backend, phone);
        ConversationStore store = app.appComponent.identityStorageProvider.get();
        store.setId(token.clientId());
        store.setSessionToken(token.token());
        store.setRefreshToken(token.refreshToken());
        store.setName(name);
        store.setAvatarUri(token.avatar());
        store.setDeviceCount(token.getDeviceCount());
        // An empty region is only accepted for a number in international "+" form; otherwise
        // libphonenumber throws `NumberParseException`.
        store.setPhone(PhoneNumberUtil.getInstance().parse(phone, ""));
        return store;
    }

    /** Taps the menu row with this title, as the user would. */
    public static void tapRow(RecyclerView list, int title) {
        // Robolectric does not lay out views by itself. Measuring and laying out a 1080×4000 area
        // makes the RecyclerView create every row, so `getChildAt` can find them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        String text = list.getContext().getString(title);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is cast to `TextView`; any other row view throws `ClassCastException`.
            TextView row = (TextView) list.getChildAt(i);
            if (text.contentEquals(row.getText())) {
                row.performClick();
                return;
            }
        }
        // A missing title fails the test here, naming the text that was sought.
        throw new AssertionError("no row " + text);
    }
}
