package com.telvomex.garage.touch.profile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.touch.App;
import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.Pin;
import com.telvomex.garage.touch.remote.Token;


import unnamed.ConversationStore;

/** The profile and premium tests' user: signed up through the app's client and kept as VerificationActivity keeps it. */
public final class SignedIn {
    private static int nextPhone = 3000;

    private SignedIn() {
    }

    public static ConversationStore signUp(App app, BackendStandIn backend, String name) throws Exception {
        PhoneNumber phone = PhoneNumberUtil.getInstance().parse("+35840888" + nextPhone++, "");
        String e164 = PhoneNumberUtil.getInstance().format(phone, PhoneNumberUtil.PhoneNumberFormat.E164);
        BackendClient client = app.appComponent.backendClientProvider.get();
        Pin pin = client.requestRegistration(phone).blockingGet();
        Token token = client.register(phone, pin.merge(Pin.create(Pin.TYPE_SMS, backend.verificationCode(e164)))).blockingGet();
        ConversationStore store = app.appComponent.identityStorageProvider.get();
        store.setId(token.clientId());
        store.setSessionToken(token.token());
        store.setRefreshToken(token.refreshToken());
        store.setName(name);
        store.setAvatarUri(token.avatar());
        store.setDeviceCount(token.getDeviceCount());
        store.setPhone(phone);
        return store;
    }

    /** Taps the menu row with this title, as the user would. */
    public static void tapRow(RecyclerView list, int title) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        String text = list.getContext().getString(title);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (text.contentEquals(row.getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
