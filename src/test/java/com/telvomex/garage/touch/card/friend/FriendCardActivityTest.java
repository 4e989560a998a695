/*
 * Tests the friend card. It shows the address-book name and the phone, accepts a friend request
 * with Add, and lets block and remove reach the backend and close the card; a block the backend
 * refuses leaves the card open with an error. openCard does the shared setup: it signs in,
 * registers a friend, befriends them and fills the two fields that later checks read.
 */
package com.telvomex.garage.touch.card.friend;

import static com.telvomex.garage.touch.friends.FriendsHost.addressBook;
import static com.telvomex.garage.touch.friends.FriendsHost.befriend;
import static com.telvomex.garage.touch.friends.FriendsHost.invite;
import static com.telvomex.garage.touch.friends.FriendsHost.newPhone;
import static com.telvomex.garage.touch.friends.FriendsHost.register;
import static com.telvomex.garage.touch.friends.FriendsHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.remote.Token;
import com.telvomex.garage.touch.remote.json.DeletedFriendIdsJson;
import com.telvomex.garage.touch.remote.apis.ConversationApi;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.RawContact;

/** A friend's card shows the friend; block and remove reach the backend and close the card. */
public class FriendCardActivityTest extends AppTestBase {
    /**
     * Both fields are set by openCard (conversationId also by the friend-request test) and read by
     * show and the assertions.
     */
    private String conversationId;
    private Token ben;

    private FriendCardActivity openCard() throws Exception {
        signIn(app(), backend);
        String phone = newPhone();
        // The friend's token is kept so a test can remove this friend by client id.
        ben = register(app(), backend, phone);
        addressBook("Ben Brook", phone);
        conversationId = befriend(app(), phone);
        return show(phone);
    }

    private FriendCardActivity show(String phone) throws Exception {
        Intent intent = new Intent(app(), FriendCardActivity.class).putExtra("conversation_id", conversationId);
        FriendCardActivity card = Robolectric.buildActivity(FriendCardActivity.class, intent).setup().get();
        // The name comes from the address book, so the wait also proves the card matched the
        // friend's phone to the contact.
        waitFor(() -> card.binding.name.getText().toString().equals("Ben Brook"));
        assertEquals(phone, card.binding.phone.getText().toString().replace(" ", ""));
        return card;
    }

    private ConversationApi api() {
        return app().appComponent.conversationApiProvider.get();
    }

    @Test
    public void friendRequest_isAcceptedWithAdd() throws Exception {
        String me = signIn(app(), backend);
        String phone = newPhone();
        // Here the friend invites the user, so the user holds an unanswered request rather than a
        // friendship.
        invite(backend, register(app(), backend, phone), me);
        addressBook("Ben Brook", phone);
        app().appComponent.conversationRepositoryProvider.get().syncConversations().blockingAwait();
        // The user's only conversation after the sync is the one the friend's invitation made.
        conversationId = String.valueOf(api().getConversations().blockingGet().remoteConversations.get(0).conversationId);
        ActivityController<FriendCardActivity> controller = Robolectric.buildActivity(FriendCardActivity.class,
                new Intent(app(), FriendCardActivity.class).putExtra("conversation_id", conversationId)).setup();
        FriendCardActivity card = controller.get();
        // A pending request shows Add and hides Remove.
        waitFor(() -> card.binding.addButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.binding.removeButton.getVisibility());

        card.binding.addButton.performClick();
        waitFor(() -> card.binding.removeButton.getVisibility() == View.VISIBLE);
        // Shown again (a resume reloads the state): the acceptance is stored.
        controller.pause().resume();
        // Hides Remove by hand, so the wait passes only when the state reloaded on resume shows it
        // again.
        card.binding.removeButton.setVisibility(View.GONE);
        waitFor(() -> card.binding.removeButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.binding.addButton.getVisibility());
    }

    @Test
    public void block_blocksTheConversationAndClosesTheCard() throws Exception {
        FriendCardActivity card = openCard();
        // Waiting for Remove ensures the friend's state has loaded before Block is tapped.
        waitFor(() -> card.binding.removeButton.getVisibility() == View.VISIBLE);
        card.binding.blockButton.performClick();
        waitFor(card::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        assertTrue(api().getConversation(conversationId).blockingGet().isBlocked);
        // The local contact is BLOCKED too; the query runs on the io scheduler before blockingGet.
        assertEquals(RawContact.State.BLOCKED, app().appComponent.conversationRepositoryProvider.get()
                .loadContact(conversationId).subscribeOn(Schedulers.io()).blockingGet().getState());
    }

    @Test
    public void refusedBlock_showsTheErrorAndKeepsTheCard() throws Exception {
        FriendCardActivity card = openCard();
        // Meanwhile the user removed Ben on another device: the backend refuses the block.
        app().appComponent.contactApiProvider.get().removeContacts(new DeletedFriendIdsJson(List.of(ben.clientId()))).blockingAwait();
        card.binding.blockButton.performClick();
        waitFor(() -> card.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(card.getString(R.string.generic_error),
                ((TextView) card.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // After a refusal the card stays open.
        assertFalse(card.isFinishing());
    }

    @Test
    public void remove_afterConfirmation_leavesTheConversation() throws Exception {
        FriendCardActivity card = openCard();
        card.binding.removeButton.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(card::isFinishing);
        // The backend now counts no conversations for the user.
        assertEquals(0, api().getConversations().blockingGet().count);
        // The local copy is deleted as well.
        assertTrue(app().appComponent.conversationRepositoryProvider.get().getConversation(conversationId)
                .isEmpty().subscribeOn(Schedulers.io()).blockingGet());
    }
}
