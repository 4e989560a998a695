package com.telvomex.garage.touch.creategroup;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;

import com.telvomex.garage.touch.App;
import com.telvomex.garage.touch.friends.FriendsHost;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;

import java.util.Arrays;

import unnamed.ApplicationModule;

/** Steps the group tests share: a signed-in user with friends, a tap in a list. */
public final class GroupTestSteps {
    /**
     * Signs up as the app does, then adds the friends by number and syncs the conversations; gives
     * the new user's number.
     */
    public static String signUpWithFriends(App app, BackendStandIn backend, String... friends) throws Exception {
        ApplicationModule graph = app.appComponent;
        String e164 = FriendsHost.signIn(app, backend);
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
