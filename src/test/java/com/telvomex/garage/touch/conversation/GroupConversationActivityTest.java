package com.telvomex.garage.touch.conversation;

import static com.telvomex.garage.touch.friends.FriendsHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;
import com.telvomex.garage.touch.remote.json.ParticipantJson;

import org.junit.Test;

/** A group the user was added to shows its name and videos (watched once played), and asks the user to join it. */
public class GroupConversationActivityTest extends ConversationHost {
    private String groupId;

    /** Ben made the group "Climbers" with the user in it and sent it a video; the user opens it. */
    private GroupConversationActivity openBensGroup() throws Exception {
        String phone = signIn(app(), backend);
        Friend ben = new Friend("Ben");
        groupId = ben.call("POST", "groups", "{\"title\":\"Climbers\",\"phones\":[\"" + phone + "\"]}", null)
                .replaceAll(".*\"conversation_id\":(\\d+).*", "$1");
        ben.sendVideo(groupId, "a group video".getBytes());
        GroupConversationActivity activity = open(GroupConversationActivity.class,
                GroupConversationActivity.createIntent(app(), groupId)).get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertTrue(activity.adapter.items.get(0).isIncoming());
        assertEquals("Climbers", activity.binding.avatarText.getText().toString());
        assertTrue(activity.joinGroupDialog.isShowing());
        return activity;
    }

    private boolean joined() {
        String me = app().appComponent.identityStorageProvider.get().id();
        for (ParticipantJson member : app().appComponent.conversationApiProvider.get().getConversation(groupId).blockingGet().participants) {
            if (member.userId.equals(me)) {
                return member.hasJoined;
            }
        }
        return false;
    }

    @Test
    public void showsTheGroupsVideo_andJoins() throws Exception {
        GroupConversationActivity activity = openBensGroup();
        activity.joinGroupDialog.findViewById(R.id.ok).performClick();
        waitFor(this::joined);
        // The answer reaches the screen after the server has it.
        waitFor(() -> !activity.joinGroupDialog.isShowing());
        // Ben's video, played through, is watched.
        playThrough(row(activity.recyclerView, 0));
        waitFor(() -> unwatched(groupId) == 0);
    }

    @Test
    public void notNow_leavesTheGroupUnjoined() throws Exception {
        GroupConversationActivity activity = openBensGroup();
        activity.joinGroupDialog.findViewById(R.id.not_now).performClick();
        // The user has a conversation (this group): back leads to the avatar grid.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AvatarGridActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(joined());
    }
}
