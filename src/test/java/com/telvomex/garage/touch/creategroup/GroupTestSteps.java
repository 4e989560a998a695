package com.telvomex.garage.touch.creategroup;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.touch.App;
import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.Pin;
import com.telvomex.garage.touch.remote.Token;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;

import java.util.Arrays;

import unnamed.ApplicationModule;
import unnamed.ConversationStore;

/** Steps the group tests share: a signed-in user with friends, a tap in a list. */
public final class GroupTestSteps {
    private static int nextPhone = 100;

    /**
     * Signs up as the app does, then adds the friends by number and syncs the conversations; gives
     * the new user's number.
     */
    public static String signUpWithFriends(App app, BackendStandIn backend, String... friends) throws Exception {
        ApplicationModule graph = app.appComponent;
        BackendClient client = graph.backendClientProvider.get();
        PhoneNumber phone = PhoneNumberUtil.getInstance().parse("+35840557" + nextPhone++, "");
        Pin pin = client.requestRegistration(phone).blockingGet();
        String e164 = PhoneNumberUtil.getInstance().format(phone, PhoneNumberFormat.E164);
        int sms = backend.verificationCode(e164);
        Token token = client.register(phone, pin.merge(Pin.create(Pin.TYPE_SMS, sms))).blockingGet();
        ConversationStore store = graph.identityStorageProvider.get();
        store.setId(token.clientId());
        store.setSessionToken(token.token());
        store.setRefreshToken(token.refreshToken());
        graph.contactApiProvider.get().inviteContacts(new AddNumbersJson(Arrays.asList(friends), true)).blockingGet();
        graph.conversationRepositoryProvider.get().syncConversations().blockingAwait();
        return e164;
    }

    public static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private GroupTestSteps() {
    }
}
