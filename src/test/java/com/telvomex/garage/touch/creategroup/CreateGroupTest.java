/*
 * Drives group creation end to end under Robolectric. The friends picker, the name step and the
 * video step are built one after another, each from the Intent the screen before it started, so
 * whatever that screen put in the Intent reaches the next one. GroupTestSteps sets up the user and
 * two invited friends. The last step is checked through the app's own repositories: the created
 * conversation and its first video. The other two tests cover the two-friend minimum for Next, and
 * how the up button on the video step drops a recording or a clip before it leaves.
 */
package com.telvomex.garage.touch.creategroup;

import static com.telvomex.garage.touch.creategroup.GroupTestSteps.signUpWithFriends;
import static com.telvomex.garage.touch.creategroup.GroupTestSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;
import com.telvomex.garage.touch.creategroup.givename.GroupNameActivity;
import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;
import com.telvomex.garage.touch.creategroup.selectfriends.GroupFriendsActivity;
import com.telvomex.garage.touch.friends.FriendActivity;

import java.io.File;
import java.nio.file.Files;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.RawContact;
import unnamed.SelectedFriendViewHolder;

/** Pick friends, name the group, record its video; the group is created and opens. */
public class CreateGroupTest extends AppTestBase {
    @Test
    public void pickNameAndRecord_createsTheGroupAndOpensIt() throws Exception {
        // Invites exactly two numbers, so the picker has two rows; the user's own number is not
        // needed here.
        signUpWithFriends(app(), backend, "+358405580001", "+358405580002");

        ActivityController<GroupFriendsActivity> pick = Robolectric.buildActivity(GroupFriendsActivity.class).setup();
        GroupFriendsActivity friends = pick.get();
        // Contacts load asynchronously, so the taps below wait until both rows exist.
        waitFor(() -> friends.contactAdapter.getItemCount() == 2);
        // Each tap selects one contact and adds it to the selected adapter. Two selections are the
        // minimum that turns Next on, as the second test shows.
        tapRow(friends.binding.contactsRecycler, 0);
        tapRow(friends.binding.contactsRecycler, 1);
        assertEquals(2, friends.selectedAdapter.getItemCount());
        assertTrue(friends.nextButton.isEnabled());
        friends.nextButton.performClick();
        // getNextStartedActivity removes the recorded Intent; it is kept here to build the name
        // step.
        Intent toName = shadowOf(friends).getNextStartedActivity();
        assertEquals(GroupNameActivity.class.getName(), toName.getComponent().getClassName());

        ActivityController<GroupNameActivity> nameStep = Robolectric.buildActivity(GroupNameActivity.class, toName).setup();
        GroupNameActivity name = nameStep.get();
        // The name step lists the two chosen friends.
        waitFor(() -> name.adapter.getItemCount() == 2);
        // With the name still empty, Next stays off.
        assertFalse(name.nextButton.isEnabled());
        // The field counts down from 24, shown from the start, and holds no more.
        assertEquals("24", name.binding.characterCount.getText().toString());
        // This text is 25 characters, one over the limit, so the field keeps 24 and the count
        // reads 0.
        name.binding.groupName.setText("Climbers and boulderers!!");
        assertEquals("0", name.binding.characterCount.getText().toString());
        // "Climbers" is 8 characters, so 24 - 8 = 16 remain.
        name.binding.groupName.setText("Climbers");
        assertEquals("16", name.binding.characterCount.getText().toString());
        assertTrue(name.nextButton.isEnabled());
        name.nextButton.performClick();
        Intent toVideo = shadowOf(name).getNextStartedActivity();
        assertEquals(GroupVideoActivity.class.getName(), toVideo.getComponent().getClassName());

        // Granted before the activity is built, so setup already runs with both permissions held.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<GroupVideoActivity> videoStep = Robolectric.buildActivity(GroupVideoActivity.class, toVideo).setup();
        GroupVideoActivity video = videoStep.get();
        // Runs what setup posted to the main looper before the listener is driven.
        shadowOf(Looper.getMainLooper()).idle();
        // The camera records on a device; here the recorder's listener gets a finished clip.
        File clip = File.createTempFile("group", ".mp4");
        // Gives the temp file a few bytes, so the clip handed on is not an empty file.
        Files.write(clip.toPath(), "a short clip".getBytes());
        // The listener gets the calls in the order a recording produces them: started, stopped,
        // saved.
        video.recorderListener.onRecordingStarted();
        video.recorderListener.onRecordingStopped();
        video.recorderListener.onVideoSaved(clip);
        // A saved clip makes canRecord true; the third test shows it false once back drops the
        // clip.
        assertTrue(video.presenter.canRecord());
        // With a clip held, this tap finishes the flow: the group is created, the conversation
        // opens and the activity finishes.
        video.binding.recordButton.performClick();
        waitFor(() -> video.isFinishing());

        Intent opened = shadowOf(video).getNextStartedActivity();
        assertEquals(GroupConversationActivity.class.getName(), opened.getComponent().getClassName());
        // The "CONVERSATION_ID" extra is the key for both repository lookups below.
        String groupId = opened.getStringExtra("CONVERSATION_ID");
        // The query is subscribed on the io scheduler and then blocked on, so it does not run on
        // the test's main thread.
        RawContact group = app().appComponent.conversationRepositoryProvider.get().getConversation(groupId)
                .subscribeOn(Schedulers.io()).blockingGet();
        assertTrue(group.isGroup());
        assertEquals("Climbers", group.getName());
        // Three members: the user plus the two invited friends.
        assertEquals(3, group.getMembers().size());
        // The clip goes to the new group as its first message.
        waitFor(() -> app().appComponent.mediaRepositoryProvider.get().getLatestVideo(groupId)
                .subscribeOn(Schedulers.io()).blockingGet() != null);
    }

    @Test
    public void nextNeedsTwoFriends_andAChosenFriendCanBeDroppedAgain() throws Exception {
        // Different numbers from the first test, so the two tests do not share accounts.
        signUpWithFriends(app(), backend, "+358405580011", "+358405580012");
        GroupFriendsActivity friends = Robolectric.buildActivity(GroupFriendsActivity.class).setup().get();
        waitFor(() -> friends.contactAdapter.getItemCount() == 2);
        tapRow(friends.binding.contactsRecycler, 0);
        // The name step needs two friends: with one, Next stays off and a tap goes nowhere.
        assertFalse(friends.nextButton.isEnabled());
        friends.nextButton.performClick();
        // Null means the tap started no activity.
        assertNull(shadowOf(friends).getNextStartedActivity());
        tapRow(friends.binding.contactsRecycler, 1);
        assertTrue(friends.nextButton.isEnabled());
        // A tap in the strip of chosen friends drops that friend.
        RecyclerView strip = friends.binding.selectedRecycler;
        // The test has no window to lay the strip out, so it is measured and laid out by hand;
        // otherwise position 0 would have no view holder to click.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        ((SelectedFriendViewHolder) strip.findViewHolderForAdapterPosition(0)).binding.clickTarget.performClick();
        assertEquals(1, friends.selectedAdapter.getItemCount());
        // Back to one friend, so Next is off again.
        assertFalse(friends.nextButton.isEnabled());
    }

    @Test
    public void videoStepBack_dropsARetakeOrTheClipBeforeLeaving() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Built with no Intent, so no friends or name come from earlier steps; only the back
        // handling is checked.
        GroupVideoActivity video = Robolectric.buildActivity(GroupVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        File retake = File.createTempFile("retake", ".mp4");
        File clip = File.createTempFile("clip", ".mp4");
        // Back while recording: the clip the recorder then saves is not kept.
        video.recorderListener.onRecordingStarted();
        // android.R.id.home is the toolbar's up button, pressed here while a recording runs.
        shadowOf(video).clickMenuItem(android.R.id.home);
        // The save arrives after back; canRecord staying false shows the clip was not kept.
        video.recorderListener.onVideoSaved(retake);
        assertFalse(video.presenter.canRecord());
        // Back with a clip drops it (the file too) and the screen stays for a new one.
        video.recorderListener.onRecordingStarted();
        video.recorderListener.onVideoSaved(clip);
        shadowOf(video).clickMenuItem(android.R.id.home);
        // The clip's file is deleted from disk, not only dropped from the screen.
        assertFalse(clip.exists());
        assertFalse(video.presenter.canRecord());
        assertNull(shadowOf(video).getNextStartedActivity());
        // Back with nothing recorded leaves for the friends screen.
        shadowOf(video).clickMenuItem(android.R.id.home);
        // A third back, with nothing recorded, starts FriendActivity.
        assertEquals(FriendActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }
}
