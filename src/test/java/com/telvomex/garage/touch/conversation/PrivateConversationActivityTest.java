package com.telvomex.garage.touch.conversation;

import static com.telvomex.garage.touch.avatargrid.AvatarGridActivityTest.cell;
import static com.telvomex.garage.touch.friends.FriendsHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.exoplayer2.Player;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.conversation.widget.PokeOverlayLayout;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.sync.SyncWorkersTest;
import com.telvomex.garage.touch.videoplayer.BaseWrapper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.AudioMessageHolder;
import unnamed.MessageSender;
import unnamed.VideoMessage;
import unnamed.VideoMessageItem;
import unnamed.VideoMessageViewHolder;
import unnamed.VideoWithDetails;


/** A private conversation shows the friend's videos and pokes, plays them oldest first from the unwatched bubble and marks them watched, and a long press on record pokes. */
public class PrivateConversationActivityTest extends ConversationHost {
    private List<MessageJson> sent(String conversationId, String type) {
        return app().appComponent.conversationApiProvider.get()
                .getConversationMessages(conversationId, 1, type, null, true).blockingGet().messages;
    }

    @Test
    public void showsTheFriendsVideo_andPokes() throws Exception {
        String phone = signIn(app(), backend);
        Friend ben = new Friend("Ben");
        String conversationId = invite(ben);
        ben.accept(phone);
        ben.sendVideo(conversationId, "a video".getBytes());

        PrivateConversationActivity activity = open(PrivateConversationActivity.class,
                PrivateConversationActivity.createIntent(app(), conversationId)).get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertTrue(activity.adapter.items.get(0).isIncoming());
        assertEquals("Ben", activity.binding.avatarText.getText().toString());

        activity.binding.recordButton.performLongClick();
        waitFor(() -> sent(conversationId, "ping").size() == 1);
        assertEquals(app().appComponent.identityStorageProvider.get().id(), sent(conversationId, "ping").get(0).authorId());

        // Ben pokes and the app syncs his pokes: the poke shows over the screen (which hears of it)
        // and counts as viewed.
        List<Integer> overlaySteps = new ArrayList<>();
        activity.binding.overlayView.setListener(action -> {
            overlaySteps.add(action);
            activity.onAction(action);
        });
        ben.call("POST", "ping/" + conversationId, "{\"counter\":1}", null);
        MessageSender pokes = app().appComponent.messageSenderProvider.get();
        pokes.syncPokes(conversationId).subscribeOn(Schedulers.io()).blockingAwait();
        waitFor(() -> overlaySteps.contains(PokeOverlayLayout.ACTION_SHOWN)
                && pokes.observePokeCount(conversationId).subscribeOn(Schedulers.io()).blockingFirst() == 0);
    }

    /** The stored videos of the conversation, as the app's database holds them. */
    private List<VideoWithDetails> stored(String conversationId) {
        try {
            return SyncWorkersTest.read(() -> app().appComponent.videoRepositoryProvider.get()
                    .observeVideos(conversationId).blockingFirst());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The uploads, as WorkManager holds them. */
    private List<WorkInfo> uploads() {
        try {
            return WorkManager.getInstance(app()).getWorkInfosByTag("upload_work").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The rows a screen shows, each as its author. */
    private static List<String> authors(PrivateConversationActivity activity) {
        List<String> authors = new ArrayList<>();
        for (Object row : activity.adapter.items) {
            authors.add(((VideoMessageItem) row).author);
        }
        return authors;
    }

    @Test
    public void recordsTwoReplies_eachOneRow_alsoWhenReopenedRightAfterTheUpload() throws Exception {
        String phone = signIn(app(), backend);
        Friend ben = new Friend("Ben");
        String conversationId = invite(ben);
        ben.accept(phone);
        ben.sendVideo(conversationId, "a video".getBytes());
        PrivateConversationActivity activity = open(PrivateConversationActivity.class,
                PrivateConversationActivity.createIntent(app(), conversationId)).get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);

        // A tap on record over the friend's video locks the screen for a reply.
        activity.binding.recordButton.performClick();
        assertTrue(activity.isLocked);
        // The recorder shows; a second tap ends the clip, whose file (the camera's, here written
        // by the test) the recorder hands over: the reply shows first, as a preview.
        assertNotNull(activity.videoRecorder);
        activity.binding.recordButton.performClick();
        File video = new File(app().getCacheDir(), "reply.mp4");
        Files.write(video.toPath(), "my reply".getBytes());
        activity.recorderListener.onVideoSaved(video);
        waitFor(() -> activity.adapter.getItemCount() == 2);
        assertNull(activity.videoRecorder);
        // Retake drops it (file and preview); the next recording is the one sent.
        activity.binding.retakeButton.performClick();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertFalse(video.exists());
        activity.binding.recordButton.performClick();
        activity.binding.recordButton.performClick();
        Files.write(video.toPath(), "my reply".getBytes());
        activity.recorderListener.onVideoSaved(video);
        waitFor(() -> activity.adapter.getItemCount() == 2);

        // The uploads' success handling waits (a slow device): the replies reach the server first.
        uploadsHandled = new CountDownLatch(1);
        activity.binding.recordButton.performClick();
        assertFalse(activity.isLocked);
        // The send takes the preview on the screen's executor; a user's next clip takes longer than that.
        waitFor(() -> !activity.presenter.hasRecording());
        // A second reply, recorded and sent the same way.
        activity.recyclerView.layout(0, 0, 1080, 1920);
        activity.binding.recordButton.performClick();
        activity.binding.recordButton.performClick();
        File second = new File(app().getCacheDir(), "second.mp4");
        Files.write(second.toPath(), "my second reply".getBytes());
        activity.recorderListener.onVideoSaved(second);
        waitFor(() -> activity.adapter.getItemCount() == 3);
        activity.binding.recordButton.performClick();
        waitFor(() -> sent(conversationId, "video").size() == 3);
        assertEquals(app().appComponent.identityStorageProvider.get().id(), sent(conversationId, "video").get(0).authorId());
        waitFor(() -> uploads().size() == 2 && uploads().stream().allMatch(upload -> upload.getState() == WorkInfo.State.SUCCEEDED));

        // Reopened now, the screen fetches from the server what came after its newest row (the
        // second reply, recorded after the first was sent): that reply is the row stored for its
        // upload, on screen and in the database; the user's own videos read "You".
        String secondId = sent(conversationId, "video").get(0).messageId();
        PrivateConversationActivity reopened = open(PrivateConversationActivity.class,
                PrivateConversationActivity.createIntent(app(), conversationId)).get();
        waitFor(() -> stored(conversationId).stream().anyMatch(row -> row.video.videoId.equals(secondId)));
        assertEquals(3, stored(conversationId).size());
        waitFor(() -> reopened.adapter.getItemCount() == 3);
        assertEquals(Arrays.asList("You", "You", "Ben"), authors(reopened));
        // Then the uploads' success handling runs: still one row per reply.
        uploadsHandled.countDown();
        waitFor(() -> stored(conversationId).stream().allMatch(row -> row.upload == null));
        assertEquals(3, stored(conversationId).size());
        assertEquals(Arrays.asList("You", "You", "Ben"), authors(activity));
        assertEquals(3, reopened.adapter.getItemCount());
    }

    @Test
    public void aStrangersVideo_offersToAddThemInsteadOfAReply() throws Exception {
        String phone = signIn(app(), backend);
        Friend ben = new Friend("Ben");
        String conversationId = ben.call("POST", "contacts", "{\"phones\":[\"" + phone + "\"]}", null)
                .replaceAll(".*\"conversation_id\":(\\d+).*", "$1");
        ben.sendVideo(conversationId, "hello".getBytes());
        PrivateConversationActivity activity = open(PrivateConversationActivity.class,
                PrivateConversationActivity.createIntent(app(), conversationId)).get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);

        activity.binding.recordButton.performClick();
        assertFalse(activity.isLocked);
        assertTrue(activity.addFriendDialog.isShowing());
        activity.addFriendDialog.findViewById(R.id.add_button).performClick();
        waitFor(() -> activity.presenter.isFriend());
        assertFalse(activity.addFriendDialog.isShowing());
    }

    /** The cell's unwatched badge, "" while it is hidden. */
    private static String badge(View cell) {
        return cell == null || cell.findViewById(R.id.badge).getVisibility() != View.VISIBLE ? ""
                : ((TextView) cell.findViewById(R.id.badge_text)).getText().toString();
    }

    /** The player of the row on the focus (at the position), which the screen has started. */
    private static BaseWrapper started(PrivateConversationActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView.ViewHolder row = activity.recyclerView.getFocusedHolder();
        assertEquals(position, row.getAdapterPosition());
        BaseWrapper player = row instanceof AudioMessageHolder ? ((AudioMessageHolder) row).audioPlayer
                : ((VideoMessageViewHolder) row).playerView;
        assertTrue(player.exoPlayerView.isPlaying());
        return player;
    }

    /**
     * A tap on the bubble over the unwatched messages, which lie below the user's own newest ones:
     * the screen plays the oldest (the list holds the newest first), and each row played through
     * moves on to the next newer by itself, down to the newest.
     */
    private void playFromTheBubble(PrivateConversationActivity activity, String conversationId, int unwatched, int own)
            throws Exception {
        waitFor(() -> activity.binding.messageBubble.getText().toString().equals(unwatched + " new videos")
                && activity.binding.messageBubble.getVisibility() == View.VISIBLE);
        activity.binding.messageBubble.performClick();
        for (int position = own + unwatched - 1; position >= 0; position--) {
            BaseWrapper player = started(activity, position);
            // Reported ready and playing (as ExoPlayer tells its listener), it plays for a while:
            // long enough for its watched mark to reach the server and then the list.
            player.playerListener.onPlayerStateChanged(true, Player.STATE_READY);
            int unwatchedLeft = Math.max(0, position - own);
            waitFor(() -> unwatched(conversationId) == unwatchedLeft);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(player.exoPlayerView.isPlaying());
            player.playerListener.onPlayerStateChanged(true, Player.STATE_ENDED);
        }
    }

    @Test
    public void aTapOnTheBubble_playsTheFriendsMessagesOldestFirst_eachWatched_theUsersOwnNot() throws Exception {
        // Touched, as a phone's screen is: nothing in the list takes focus.
        new Instrumentation().setInTouchMode(true);
        String phone = signIn(app(), backend);
        Friend ingrid = new Friend("Ingrid");
        String conversationId = invite(ingrid);
        ingrid.accept(phone);
        ingrid.send("audio", conversationId, "one".getBytes());
        ingrid.send("audio", conversationId, "two".getBytes());
        AvatarGridActivity grid = Robolectric.buildActivity(AvatarGridActivity.class).setup().get();
        waitFor(() -> badge(cell(grid, 1)).equals("2"));
        cell(grid, 1).performClick();
        ActivityController<PrivateConversationActivity> first = open(PrivateConversationActivity.class,
                shadowOf(grid).getNextStartedActivity());
        waitFor(() -> first.get().adapter.getItemCount() == 2);
        assertTrue(first.get().adapter.items.get(1) instanceof VideoMessage);
        // Her two audio messages play, the older first.
        playFromTheBubble(first.get(), conversationId, 2, 0);
        first.pause().stop();

        // Then she sends two videos, and the user one from another device: back on the grid and in
        // the conversation, the bubble goes past the user's own and her newer video.
        ingrid.sendVideo(conversationId, "three".getBytes());
        ingrid.sendVideo(conversationId, "four".getBytes());
        SyncWorkersTest.upload(Integer.parseInt(conversationId), "mine");
        AvatarGridActivity back = Robolectric.buildActivity(AvatarGridActivity.class).setup().get();
        waitFor(() -> badge(cell(back, 1)).equals("2"));
        cell(back, 1).performClick();
        PrivateConversationActivity activity = open(PrivateConversationActivity.class,
                shadowOf(back).getNextStartedActivity()).get();
        waitFor(() -> activity.adapter.getItemCount() == 5);
        playFromTheBubble(activity, conversationId, 2, 1);
        // Each of her four messages carries a "viewed" event by the user on the server; the user's
        // own carries none.
        String me = app().appComponent.identityStorageProvider.get().id();
        List<MessageJson> messages = sent(conversationId, "video");
        assertEquals(5, messages.size());
        for (MessageJson message : messages) {
            boolean viewed = message.videoEvents().stream()
                    .anyMatch(event -> event.eventType.equals("viewed") && event.authorId.equals(me));
            assertEquals(!message.authorId().equals(me), viewed);
        }
        // Back on the grid (started again), her cell has no badge.
        AvatarGridActivity again = Robolectric.buildActivity(AvatarGridActivity.class).setup().get();
        waitFor(() -> cell(again, 1) != null && badge(cell(again, 1)).isEmpty());
    }
}
