/*
 * Tests the group card. The admin renames the group and adds a member through the invite video,
 * the admin leaves, and an invited user joins from the card. The card's adapter items carry a key
 * per row kind, and tapRowOfType finds the first row of a key. The tests read the keys this way: 1
 * for a member, 3 to join, 4 to leave, 5 to add a member. Changes are checked against the
 * repository's stored conversation through stored, which waits on the io scheduler.
 */
package com.telvomex.garage.touch.card.group;

import static com.telvomex.garage.touch.creategroup.GroupTestSteps.signUpWithFriends;
import static com.telvomex.garage.touch.creategroup.GroupTestSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.card.addmember.SelectMemberActivity;
import com.telvomex.garage.touch.card.rename.RenameGroupActivity;
import com.telvomex.garage.touch.card.welcomevideo.InviteMemberVideoActivity;
import com.telvomex.garage.touch.remote.json.CreateGroupJson;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ConversationRepository;
import unnamed.ConversationStore;
import unnamed.RawContact;

/** The group card: members, rename the group, add a member with a video, leave. */
public class GroupCardTest extends AppTestBase {
    private ConversationRepository conversations() {
        return app().appComponent.conversationRepositoryProvider.get();
    }

    /** The user (its admin) has a group "Climbers" with two of their friends; a third is not in it. */
    private String groupWithFriends() throws Exception {
        // Three friends, so one stays outside the group and can be offered when adding a member.
        signUpWithFriends(app(), backend, "+358405590001", "+358405590002", "+358405590003");
        return String.valueOf(conversations().createGroup(new CreateGroupJson(
                Arrays.asList("+358405590001", "+358405590002"), "Climbers")).blockingGet().conversationId);
    }

    /**
     * leavingTheGroupRemovesIt expects null here once the group is gone.
     */
    private RawContact stored(String groupId) {
        return conversations().getConversation(groupId).subscribeOn(Schedulers.io()).blockingGet();
    }

    private GroupCardActivity openCard(String groupId) throws InterruptedException {
        Intent intent = new Intent(app(), GroupCardActivity.class).putExtra("conversation_id", groupId);
        GroupCardActivity card = Robolectric.buildActivity(GroupCardActivity.class, intent).setup().get();
        waitFor(() -> card.adapter.getItemCount() > 0);
        return card;
    }

    private static void tapRowOfType(GroupCardActivity card, int type) {
        int position = 0;
        // Linear search for the first row with the key; with no such row, get throws
        // IndexOutOfBoundsException.
        while (card.adapter.items.get(position).getKey() != type) {
            position++;
        }
        tapRow(card.binding.cardItemsRecyclerView, position);
    }

    @Test
    public void adminRenamesTheGroupAndAddsAMemberWithAVideo() throws Exception {
        String groupId = groupWithFriends();
        GroupCardActivity card = openCard(groupId);
        assertEquals("Climbers", card.binding.groupName.getText().toString());
        // Three member rows: the two friends and the user.
        assertEquals(3, card.adapter.items.stream().filter(item -> item.getKey() == 1).count());

        // Rename: the pencil opens the rename screen, Done asks, its button saves.
        card.binding.renameGroup.performClick();
        Intent toRename = shadowOf(card).getNextStartedActivity();
        assertEquals(RenameGroupActivity.class.getName(), toRename.getComponent().getClassName());
        RenameGroupActivity rename = Robolectric.buildActivity(RenameGroupActivity.class, toRename).setup().get();
        waitFor(() -> "Climbers".equals(rename.binding.groupName.getText().toString()));
        // Done is off while the name is empty.
        rename.binding.groupName.setText("");
        // Idles the main looper so updates posted after the text change run before Done is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rename.doneButton.isEnabled());
        // The field holds 24 characters, counted down to 0.
        rename.binding.groupName.setText("Climbers and boulderers!!");
        assertEquals("0", rename.binding.characterCount.getText().toString());
        rename.binding.groupName.setText("Boulderers");
        shadowOf(Looper.getMainLooper()).idle();
        rename.doneButton.performClick();
        // Done only asks; the got-it button saves the name.
        rename.gotItDialog.findViewById(R.id.got_it_button).performClick();
        // The name is first saved in the repository, then shown on the card, which is still alive.
        waitFor(() -> "Boulderers".equals(stored(groupId).getName()));
        waitFor(() -> "Boulderers".equals(card.binding.groupName.getText().toString()));

        // Add a member: the friend outside the group is offered, the invite video sends them.
        tapRowOfType(card, 5);
        Intent toPick = shadowOf(card).getNextStartedActivity();
        assertEquals(SelectMemberActivity.class.getName(), toPick.getComponent().getClassName());
        SelectMemberActivity pick = Robolectric.buildActivity(SelectMemberActivity.class, toPick).setup().get();
        // Only the third friend is offered, because the other two are already members.
        waitFor(() -> pick.contactAdapter.getItemCount() == 1);
        tapRow(pick.binding.contactsRecycler, 0);
        shadowOf(pick).clickMenuItem(R.id.item_next);
        Intent toVideo = shadowOf(pick).getNextStartedActivity();
        assertEquals(InviteMemberVideoActivity.class.getName(), toVideo.getComponent().getClassName());

        // Granted before the video screen starts, so it does not stop to ask.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        InviteMemberVideoActivity video = Robolectric.buildActivity(InviteMemberVideoActivity.class, toVideo).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera records on a device; here the recorder's listener gets a finished clip.
        File clip = File.createTempFile("welcome", ".mp4");
        Files.write(clip.toPath(), "a short clip".getBytes());
        // Calls the recorder listener in the order a device would: started, stopped, then saved
        // with the clip file.
        video.recorderListener.onRecordingStarted();
        video.recorderListener.onRecordingStopped();
        video.recorderListener.onVideoSaved(clip);
        video.binding.recordButton.performClick();
        waitFor(video::isFinishing);
        // Four members: the user, the two friends and the added third friend.
        assertEquals(4, stored(groupId).getMembers().size());
    }

    @Test
    public void leavingTheGroupRemovesIt() throws Exception {
        String groupId = groupWithFriends();
        GroupCardActivity card = openCard(groupId);
        tapRowOfType(card, 4);
        // Leaving asks first; the got-it button confirms it.
        card.dialog.findViewById(R.id.got_it_button).performClick();
        waitFor(card::isFinishing);
        assertEquals(null, stored(groupId));
    }

    @Test
    public void invitedMemberJoinsFromTheCard_thenMayLeave() throws Exception {
        ConversationStore store = app().appComponent.identityStorageProvider.get();
        String me = signUpWithFriends(app(), backend);
        // Saves the user's id and tokens, because the next sign-up replaces them in the store.
        String[] session = {store.id(), store.getSessionToken(), store.getRefreshToken()};
        // Another user makes a group with this user in it.
        signUpWithFriends(app(), backend, me);
        String groupId = String.valueOf(conversations().createGroup(new CreateGroupJson(
                Arrays.asList(me), "Climbers")).blockingGet().conversationId);
        // Restores the user's session so the sync and the card act as the invited user.
        store.setId(session[0]);
        store.setSessionToken(session[1]);
        store.setRefreshToken(session[2]);
        conversations().syncConversations().blockingAwait();

        GroupCardActivity card = openCard(groupId);
        // An invited user's first row is the join row.
        assertEquals(3, (int) card.adapter.items.get(0).getKey());
        assertFalse(card.adapter.items.stream().anyMatch(item -> item.getKey() == 4 || item.getKey() == 5));
        // A user who is not the admin cannot rename the group.
        assertEquals(View.GONE, card.binding.renameGroup.getVisibility());
        RecyclerView rows = card.binding.cardItemsRecyclerView;
        // measure(0, 0) passes unspecified specs; the fixed layout then creates the holder at
        // position 0 so its join button can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.join_button).performClick();
        // After joining, the leave row appears and the join row is gone.
        waitFor(() -> card.adapter.items.stream().anyMatch(item -> item.getKey() == 4));
        assertFalse(card.adapter.items.stream().anyMatch(item -> item.getKey() == 3));
    }
}
