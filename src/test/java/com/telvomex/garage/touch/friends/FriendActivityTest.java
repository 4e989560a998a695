/*
 * Checks the friends screen. Contacts from the AddressBook provider fill the list, the search bar
 * filters it, the invite button stores an invite, and a row tap opens the friend's card. A request
 * from another user shows as a pending row until Add accepts it on the backend. The menu button's
 * target depends on a "next_intent" extra, and losing Wi-Fi while cellular is active shows no
 * banner. names reads the adapter's current list, row finds a laid-out row by its name view,
 * synced checks a sync worker's unique work, and ownMember finds the user among the participants
 * of the backend's first conversation.
 */
package com.telvomex.garage.touch.friends;

import static com.telvomex.garage.touch.friends.FriendsHost.addressBook;
import static com.telvomex.garage.touch.friends.FriendsHost.invite;
import static com.telvomex.garage.touch.friends.FriendsHost.newPhone;
import static com.telvomex.garage.touch.friends.FriendsHost.register;
import static com.telvomex.garage.touch.friends.FriendsHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.creategroup.selectfriends.GroupFriendsActivity;
import com.telvomex.garage.touch.remote.json.ParticipantJson;
import com.telvomex.garage.touch.signup.AccountCreatedScreen;
import com.telvomex.garage.touch.sync.workers.SyncConversationsLiteWorker;
import com.telvomex.garage.touch.sync.workers.SyncConversationsWorker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;

import unnamed.ConversationState2;
import unnamed.ListEntry;

/**
 * The friends screen lists the phone's contacts, searches them and invites one; a request
 * to the user stays one through the first sync until the user adds its sender.
 */
public class FriendActivityTest extends AppTestBase {
    /**
     * Every entry is cast to ConversationState2; any other entry type throws ClassCastException.
     */
    private static List<String> names(FriendActivity activity) {
        List<String> names = new ArrayList<>();
        for (ListEntry entry : activity.adapter.getCurrentList()) {
            names.add(((ConversationState2) entry).getName());
        }
        return names;
    }

    /**
     * Searches only the rows attached as children, so a row that is not laid out or is scrolled
     * away is reported missing.
     */
    private static RecyclerView.ViewHolder row(FriendActivity activity, String name) {
        RecyclerView list = activity.binding.friends;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (name.equals(((TextView) holder.itemView.findViewById(R.id.name)).getText().toString())) {
                return holder;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void contactsAreListed_searched_andInvited() throws Exception {
        signIn(app(), backend);
        // Only this contact gets an account on the backend; the second contact's number stays
        // unregistered.
        String benPhone = newPhone();
        register(app(), backend, benPhone);
        addressBook("Ben Brook", benPhone, "Cleo Cliff", newPhone());
        // The permission is granted before the activity is built, so its first load can read the
        // address book.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);

        ActivityController<FriendActivity> controller = Robolectric.buildActivity(FriendActivity.class).setup();
        FriendActivity activity = controller.get();
        waitFor(() -> activity.adapter.getItemCount() == 2);
        assertEquals(List.of("Ben Brook", "Cleo Cliff"), names(activity));

        // The lowercase "cle" still matches the second contact. Passing false types the query
        // without submitting it.
        activity.binding.searchBar.setQuery("cle", false);
        waitFor(() -> names(activity).equals(List.of("Cleo Cliff")));
        // An empty query brings back both rows.
        activity.binding.searchBar.setQuery("", false);
        waitFor(() -> activity.adapter.getItemCount() == 2);

        row(activity, "Ben Brook").itemView.findViewById(R.id.add_friend).performClick();
        // The invite is stored: Ben's row now says he is invited, with no button to invite again.
        waitFor(() -> ((TextView) row(activity, "Ben Brook").itemView.findViewById(R.id.friend_status)).getText()
                .toString().equals(activity.getString(R.string.label_invited)));
        assertEquals(View.GONE, row(activity, "Ben Brook").itemView.findViewById(R.id.add_friend).getVisibility());
        // The invite created the user's one conversation on the backend.
        assertEquals(1, app().appComponent.conversationApiProvider.get().getConversations().blockingGet().count);

        // Tapping the row opens Ben's card.
        row(activity, "Ben Brook").itemView.findViewById(R.id.obverse).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendCardActivity.class.getName(), card.getComponent().getClassName());
        // The card gets the backend conversation id as a string under "conversation_id".
        assertEquals(String.valueOf(app().appComponent.conversationApiProvider.get().getConversations().blockingGet()
                .remoteConversations.get(0).conversationId), card.getStringExtra("conversation_id"));
        // Tears the activity down through its lifecycle before the test ends.
        controller.pause().stop().destroy();
    }

    /**
     * Unique work is named after the worker class. Only the first WorkInfo is checked, and an
     * empty list reads as not synced.
     */
    private static boolean synced(Class<?> worker) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .getWorkInfosForUniqueWork(worker.getName()).get();
            return !infos.isEmpty() && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
        } catch (Exception e) {
            // Future.get throws checked exceptions; they are turned into a test failure.
            throw new AssertionError(e);
        }
    }

    private static View view(FriendActivity activity, String name, int id) {
        return row(activity, name).itemView.findViewById(id);
    }

    /** The user in the one conversation the backend holds for them. */
    private ParticipantJson ownMember() {
        // The user's id, as stored by signIn.
        String ownId = app().appComponent.identityStorageProvider.get().id();
        // findFirst().get() throws NoSuchElementException if the user is not a participant of the
        // first conversation.
        return app().appComponent.conversationApiProvider.get().getConversations().blockingGet().remoteConversations
                .get(0).participants.stream().filter(member -> member.userId.equals(ownId)).findFirst().get();
    }

    @Test
    public void requestStaysPendingThroughTheFirstSync_andAddAcceptsIt() throws Exception {
        String phone = signIn(app(), backend);
        String benPhone = newPhone();
        // The second user registers and then invites the user's number with their own token.
        invite(backend, register(app(), backend, benPhone), phone);
        addressBook("Ben Brook", benPhone);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        online(app());

        // The grid's first sync uploads the address book; the plus opens the friends screen.
        AvatarGridActivity grid = Robolectric.buildActivity(AvatarGridActivity.class).setup().get();
        // Both sync workers must have succeeded before the grid's plus is tapped.
        waitFor(() -> synced(SyncConversationsWorker.class) && synced(SyncConversationsLiteWorker.class));
        // The plus starts FriendActivity; its Intent is used to build the screen below.
        grid.binding.plusIcon.performClick();
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        waitFor(() -> names(activity).equals(List.of("Ben Brook")));

        // Ben's request: his number and the Add button, not yet accepted on the backend.
        String benNumber = PhoneNumberUtil.getInstance().format(PhoneNumberUtil.getInstance().parse(benPhone, ""),
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        // The row shows the number in libphonenumber's international format.
        assertEquals(benNumber, ((TextView) view(activity, "Ben Brook", R.id.phone)).getText().toString());
        assertEquals(View.VISIBLE, view(activity, "Ben Brook", R.id.add_friend).getVisibility());
        // On the backend, the user has not yet joined the conversation the request created.
        assertFalse(ownMember().hasJoined);

        view(activity, "Ben Brook", R.id.add_friend).performClick();
        // Accepted: a friend, with neither button nor status.
        waitFor(() -> view(activity, "Ben Brook", R.id.add_friend).getVisibility() == View.GONE);
        assertEquals(View.GONE, view(activity, "Ben Brook", R.id.friend_status).getVisibility());
        // Add marks the user as joined on the backend.
        assertTrue(ownMember().hasJoined);
    }

    @Test
    public void menuButton_goesOnInSignUp_andCreatesAGroupOtherwise() throws Exception {
        signIn(app(), backend);
        addressBook();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent next = new Intent(app(), AccountCreatedScreen.class);
        // The "next_intent" extra is what puts the screen into sign-up mode.
        FriendActivity signUp = Robolectric.buildActivity(FriendActivity.class,
                new Intent(app(), FriendActivity.class).putExtra("next_intent", next)).setup().get();
        assertEquals(signUp.getString(R.string.signup_sync_contact_title), signUp.binding.toolbar.getTitle().toString());
        // Sign-up goes on only through the menu button: the toolbar shows no up arrow.
        assertNull(signUp.binding.toolbar.getNavigationIcon());
        // In sign-up, the menu button starts the extra's Intent and finishes this screen.
        signUp.nextButton.performClick();
        assertEquals(AccountCreatedScreen.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signUp.isFinishing());

        // Without the extra, the same button opens group creation and the screen stays open.
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        friends.nextButton.performClick();
        assertEquals(GroupFriendsActivity.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
        assertFalse(friends.isFinishing());
    }

    @Test
    public void losingWifi_whileCellularHasInternet_showsNoNoInternetBanner() throws Exception {
        signIn(app(), backend);
        addressBook();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Cellular is the active network, with internet, when Wi-Fi goes away.
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        // The mobile network is made active before the activity registers its callbacks.
        shadowOf(connectivity).setActiveNetworkInfo(connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
        online(app());
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        // Every callback registered on the shadow learns that a Wi-Fi network was lost.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(ShadowNetwork.newInstance(ConnectivityManager.TYPE_WIFI));
        }
        // Runs whatever the callbacks posted to the main looper before the banner is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.noInternetConnectionView.getVisibility());
    }
}
