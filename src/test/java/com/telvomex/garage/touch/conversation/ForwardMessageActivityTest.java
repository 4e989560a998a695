/*
 * Robolectric tests of forwarding a video message to other conversations, checked against the
 * server. openOnBensVideo signs in, sets up three friends' chats, has the first friend send a
 * video and syncs conversations. forwardScreen then opens the forward screen on that video and
 * waits until it lists two rows. row maps a conversation id to its row, and videos reads back what
 * the server holds for each chat. openOnBensVideo fills chats and mediaId, so each test calls it
 * first.
 */
package com.telvomex.garage.touch.conversation;

import static com.telvomex.garage.touch.friends.FriendsHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.forwarding.ForwardMessageActivity;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.sync.SyncWorkersTest;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.VideoMessageViewHolder;

/** A friend's video is forwarded to other conversations, which the backend then hold. */
public class ForwardMessageActivityTest extends ConversationHost {
    /**
     * Conversation ids in invitation order: index 0 is Ben's chat, 1 Cleo's, 2 Dan's.
     */
    private final String[] chats = new String[3];
    private String mediaId;

    /**
     * Blocking fetch of page 1 of the conversation's "video" messages; tests poll it until a
     * forward has reached the server.
     */
    private List<MessageJson> videos(String conversationId) {
        return app().appComponent.conversationApiProvider.get()
                .getConversationMessages(conversationId, 1, "video", null, true).blockingGet().messages;
    }

    /** Ben's video in Ben's chat; the forward screen opened on it lists the two other chats. */
    private ForwardMessageActivity openOnBensVideo() throws Exception {
        String phone = signIn(app(), backend);
        String[] names = {"Ben", "Cleo", "Dan"};
        Friend ben = null;
        for (int i = 0; i < 3; i++) {
            Friend friend = new Friend(names[i]);
            chats[i] = invite(friend);
            friend.accept(phone);
            // Keeps the first friend created, so Ben is the one whose chat is chats[0].
            ben = ben == null ? friend : ben;
        }
        ben.sendVideo(chats[0], "ben's video".getBytes());
        // The server's id for Ben's video; forwarded copies are expected to carry this same id.
        mediaId = videos(chats[0]).get(0).messageId;
        // The conversations as the avatar grid stores them.
        app().appComponent.conversationRepositoryProvider.get().syncConversations().blockingAwait();

        // The original conversation goes along as an extra, which is why the screen is expected to
        // list only the other two chats.
        return forwardScreen(new Intent(app(), ForwardMessageActivity.class)
                .putExtra("forwarded_message_id", mediaId).putExtra("orig_conversation_id", chats[0]));
    }

    /** The forward screen, once it lists the two other chats. */
    private ForwardMessageActivity forwardScreen(Intent intent) throws Exception {
        ForwardMessageActivity activity = Robolectric.buildActivity(ForwardMessageActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);
        RecyclerView list = activity.recyclerView;
        // Measuring and laying out the list makes it create child views; without this, getChildAt
        // in row would find nothing to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    private View row(ForwardMessageActivity activity, String conversationId) {
        // With exactly two rows laid out in adapter order, a match on the first item gives child
        // 0, otherwise child 1.
        return activity.recyclerView.getChildAt(activity.adapter.getItems().get(0).id().equals(conversationId) ? 0 : 1);
    }

    @Test
    public void aTap_forwardsToThatConversation() throws Exception {
        ForwardMessageActivity activity = openOnBensVideo();
        row(activity, chats[1]).performClick();
        // A plain tap forwards at once and closes the screen.
        assertTrue(activity.isFinishing());
        waitFor(() -> videos(chats[1]).size() == 1);
        assertEquals(mediaId, videos(chats[1]).get(0).messageId);
        assertTrue(videos(chats[2]).isEmpty());
    }

    @Test
    public void aLongPress_selectsSeveral_andSendForwardsToThem() throws Exception {
        ForwardMessageActivity activity = openOnBensVideo();
        // The long press starts multi-select, so the next tap adds Dan's chat instead of
        // forwarding, and the screen stays open with two selected.
        row(activity, chats[1]).performLongClick();
        row(activity, chats[2]).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(2, activity.selectedItems.size());
        activity.selectButton.performClick();
        assertTrue(activity.isFinishing());
        waitFor(() -> videos(chats[1]).size() == 1 && videos(chats[2]).size() == 1);
        assertEquals(mediaId, videos(chats[2]).get(0).messageId);
    }

    @Test
    public void theEndOfTheUsersVideo_opensItsMenu_whoseForwardSendsItOn() throws Exception {
        // Only the setup is needed here; the forward screen it opened is closed.
        openOnBensVideo().finish();
        // A video the user sent to Ben from another device, beside Ben's.
        String mine = SyncWorkersTest.upload(Integer.parseInt(chats[0]), "my video");
        PrivateConversationActivity conversation = open(PrivateConversationActivity.class,
                PrivateConversationActivity.createIntent(app(), chats[0])).get();
        waitFor(() -> conversation.adapter.getItemCount() == 2);
        // The list holds Ben's incoming video and the user's own; this picks the position of the
        // one that is not incoming.
        int position = conversation.adapter.items.get(0).isIncoming() ? 1 : 0;
        VideoMessageViewHolder holder = row(conversation.recyclerView, position);

        // Its playback ends (as the player tells its listener): the message's menu opens.
        holder.playerView.playerListener.onPlayerStateChanged(true, Player.STATE_ENDED);
        // Lets delayed work on the main looper run so the menu dialog gets shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(holder.playerView.dialog.isShowing());
        RecyclerView menu = holder.playerView.dialog.findViewById(R.id.material_recycler);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        // The first menu entry is taken to be Forward.
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A one-slot array lets the lambda keep the intent it pulled; polling skips any started
        // activity other than the forward screen.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(conversation).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(ForwardMessageActivity.class.getName()));
        assertEquals(chats[0], next[0].getStringExtra("orig_conversation_id"));

        // Forward opened the forward screen on it: a tap sends it to Cleo.
        ForwardMessageActivity forward = forwardScreen(next[0]);
        row(forward, chats[1]).performClick();
        waitFor(() -> videos(chats[1]).size() == 1);
        // The copy in Cleo's chat has the id of the user's own video, not Ben's.
        assertEquals(mine, videos(chats[1]).get(0).messageId);
    }
}
