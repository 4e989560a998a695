/*
 * Each test hands a data message to PushNotificationService on a fresh background thread and then
 * waits for the effect: a notification, stored rows, a started service or activity, or a change on
 * the backend. The setup signs up a friend and then the user, keeping both sessions, so use() can
 * switch whose credentials the app's backend calls carry. The friend uploads videos or creates
 * groups under its own session, and the user receives the push. WorkManager is started in setup so
 * that workers the pushes trigger can run, and its delegate is cleared after each test.
 */
package com.telvomex.garage.touch.notifications;

import static com.telvomex.garage.touch.friends.FriendsHost.signIn;
import static com.telvomex.garage.touch.sync.SyncWorkersTest.read;
import static com.telvomex.garage.touch.sync.SyncWorkersTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import androidx.work.impl.WorkManagerImpl;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.firebase.messaging.RemoteMessage;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.ShadowFirebaseMessaging;
import com.telvomex.garage.touch.exo.MediaDownloadService;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;
import com.telvomex.garage.touch.remote.json.CreateGroupJson;
import com.telvomex.garage.touch.remote.json.DeviceJson;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.signup.WelcomeVideoActivity;
import com.telvomex.garage.touch.sync.SyncWorkersTest;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import com.google.common.collect.ImmutableMap;

import unnamed.ApplicationModule;
import unnamed.ConversationStore;
import unnamed.PushNotifier;
import unnamed.UploadStatus;
import unnamed.VideoEntity;
import unnamed.VideoStatusEntity;

/**
 * A push reaches PushNotificationService as the host delivers it (on a background thread)
 * and becomes the local change and the notification; the poke notification's "poke back" action.
 */
public class PushNotificationServiceTest extends AppTestBase {
    ApplicationModule graph;
    ConversationStore store;
    /**
     * Each session is {id, session token, refresh token}, the order session() returns and use()
     * reads.
     */
    String[] me, friend;
    String conversationId, myPhone;
    PushNotificationService service;
    ShadowNotificationManager notifications;

    String[] session() {
        return new String[] {store.id(), store.getSessionToken(), store.getRefreshToken()};
    }

    void use(String[] session) {
        store.setId(session[0]);
        store.setSessionToken(session[1]);
        store.setRefreshToken(session[2]);
    }

    /** A friend and the user, signed up, with their private conversation stored on this device. */
    @Before
    public void twoFriendsAndTheirConversation() throws Exception {
        graph = app().appComponent;
        store = graph.identityStorageProvider.get();
        // The friend signs in first, so after the second signIn the store holds the user's
        // session.
        String friendPhone = signIn(app(), backend);
        friend = session();
        myPhone = signIn(app(), backend);
        me = session();
        // The user invites the friend; the returned id is their private conversation.
        conversationId = String.valueOf(graph.contactApiProvider.get()
                .inviteContacts(new AddNumbersJson(Collections.singletonList(friendPhone), true))
                .blockingGet().contactJsonList.get(0).conversationId);
        // The sync runs inside read, the same wrapper the repository reads below use.
        read(() -> {
            graph.conversationRepositoryProvider.get().syncConversations().blockingAwait();
            return null;
        });
        // Started before the service, so workers enqueued while a push is handled can run.
        SyncWorkersTest.startWorkManager(app());
        service = Robolectric.setupService(PushNotificationService.class);
        notifications = shadowOf(app().getSystemService(NotificationManager.class));
    }

    @After
    public void stopWorkManager() {
        // Clearing the delegate keeps the next test from reusing this WorkManager.
        WorkManagerImpl.setDelegate(null);
    }

    void push(Map<String, String> data) throws Exception {
        RemoteMessage message = new RemoteMessage.Builder("app@push").setData(data).build();
        // get() blocks until onMessageReceived returns and rethrows its failure wrapped in an
        // ExecutionException.
        Executors.newSingleThreadExecutor().submit(() -> service.onMessageReceived(message)).get();
    }

    @Test
    public void poke_isNotifiedAndPokeBackReachesTheFriend() throws Exception {
        push(ImmutableMap.of("type", "poke_received", "sender_id", friend[0], "conversation_id", conversationId, "poke_id", "p1"));
        // Poke notifications use the conversation id as tag and POKE_NOTIFICATION_ID as id.
        waitFor(() -> notifications.getNotification(conversationId, PushNotifier.POKE_NOTIFICATION_ID) != null);

        // The user taps the notification's "Poke back": its broadcast reaches the receiver.
        Notification poke = notifications.getNotification(conversationId, PushNotifier.POKE_NOTIFICATION_ID);
        // The action's PendingIntent keeps the Intent it wraps; the receiver is called directly
        // with that Intent.
        Intent pokeBack = shadowOf(poke.actions[0].actionIntent).getSavedIntent();
        assertEquals(NotificationActionReceiver.class.getName(), pokeBack.getComponent().getClassName());
        new NotificationActionReceiver().onReceive(app(), pokeBack);

        // Poking back removes the poke notification.
        assertNull(notifications.getNotification(conversationId, PushNotifier.POKE_NOTIFICATION_ID));
        // PokeSendWorker sends the stored poke.
        waitFor(() -> !pokes().isEmpty());
        // The sent poke is authored by the user, not the friend.
        assertEquals(me[0], pokes().get(0).authorId());
    }

    List<MessageJson> pokes() {
        return graph.conversationApiProvider.get().getConversationMessages(conversationId, 1, "ping", null, true).blockingGet().messages;
    }

    @Test
    public void videoFromFriend_isStoredCachedAndNotified() throws Exception {
        use(friend);
        // The friend uploads under its own session; the user's session is restored before the
        // push.
        String mediaId = upload(Integer.parseInt(conversationId), "a video from the friend");
        use(me);

        push(ImmutableMap.of("type", "video_received", "sender_id", friend[0], "conversation_id", conversationId, "video_id", mediaId));

        // Video notifications use the conversation id as tag and its hashCode as id.
        waitFor(() -> notifications.getNotification(conversationId, conversationId.hashCode()) != null);
        VideoEntity stored = read(() -> graph.mediaRepositoryProvider.get().getVideoInConversation(mediaId, conversationId).blockingGet());
        assertNotNull(stored);
        // MediaCacheWorker hands the stored video's media to the download service, whose cache the players read.
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(MediaDownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, download.getAction());
        DownloadRequest request = download.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST);
        // The download targets the same uri as the stored video.
        assertEquals(stored.videoUri, request.uri);
    }

    @Test
    public void addedToAGroup_isNotifiedWithTheGroupsName() throws Exception {
        use(friend);
        // The friend creates a group with the user as its only invited member.
        String groupId = String.valueOf(graph.groupApiProvider.get()
                .createGroup(new CreateGroupJson(Collections.singletonList(myPhone), "Climbing")).blockingGet().conversationId);
        use(me);

        push(ImmutableMap.of("type", "new_group", "sender_id", friend[0], "conversation_id", groupId));

        waitFor(() -> notifications.getNotification(groupId, groupId.hashCode()) != null);
        assertEquals("You were added to Climbing",
                notifications.getNotification(groupId, groupId.hashCode()).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void remoteLogout_endsTheSessionAndShowsWelcome() throws Exception {
        // No wait is needed: push blocks until the service returns, so the logout is already done.
        push(ImmutableMap.of("type", "self_remote_logout", "sender_id", me[0]));

        assertFalse(store.hasCredentials());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(WelcomeVideoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newToken_registersThisDevice() throws Exception {
        // A device has a user-visible name; the host leaves it unset.
        Settings.Global.putString(app().getContentResolver(), Settings.Global.DEVICE_NAME, "Anna's phone");
        // Called directly, not through push.
        service.onNewToken(ShadowFirebaseMessaging.TOKEN);

        waitFor(() -> devices().size() == 1);
        assertEquals(ShadowFirebaseMessaging.TOKEN, devices().get(0).token);
        // Only the device name and the " (" after it are checked; the rest of the name is not.
        assertTrue(devices().get(0).name.startsWith("Anna's phone ("));
    }

    List<DeviceJson> devices() {
        return graph.backendApiProvider.get().getDevices().blockingGet().devices;
    }

    @Test
    public void groupUpdateFromFriend_storesTheGroup() throws Exception {
        use(friend);
        String groupId = String.valueOf(graph.groupApiProvider.get()
                .createGroup(new CreateGroupJson(Collections.singletonList(myPhone), "Climbing")).blockingGet().conversationId);
        use(me);

        // A rename update for the group the friend just created.
        push(ImmutableMap.of("type", "conversation_update", "sender_id", friend[0], "conversation_id", groupId, "action", "rename"));

        // read throws checked exceptions, which the wait lambda cannot pass on, so they become a
        // test failure.
        waitFor(() -> {
            try {
                return read(() -> graph.chatRepositoryProvider.get().getConversation(groupId).blockingGet()) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void refusedSession_whileHandlingAPush_signsOutToWelcome() throws Exception {
        store.setRefreshToken("revoked");
        // From here on the backend refuses the stored session token, and "revoked" replaces the
        // refresh token.
        backend.expireSessionTokens();

        push(ImmutableMap.of("type", "conversation_update", "sender_id", friend[0], "conversation_id", conversationId, "action", "rename"));

        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(WelcomeVideoActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(store.hasCredentials());
    }

    @Test
    public void viewedPushes_storeWhoViewedTheVideo() throws Exception {
        use(friend);
        String mediaId = upload(Integer.parseInt(conversationId), "a video from the friend");
        use(me);
        read(() -> {
            // The video is fetched into the local store first, so the viewed pushes have a row to
            // update.
            graph.videoRepositoryProvider.get().fetchVideoMessage(mediaId, conversationId).blockingAwait();
            return null;
        });

        // The user watched it on another device, then the friend watched it too.
        push(ImmutableMap.of("type", "video_viewed", "sender_id", me[0], "video_id", mediaId));
        // The second push comes from the friend, so the video ends with two viewers.
        push(ImmutableMap.of("type", "video_viewed", "sender_id", friend[0], "video_id", mediaId));

        // One status per viewer.
        waitFor(() -> statuses(mediaId).size() == 2);
        for (VideoStatusEntity status : statuses(mediaId)) {
            // Either watched state is accepted.
            assertTrue(status.status == UploadStatus.WATCHED || status.status == UploadStatus.WATCHED_ACK);
        }
    }

    List<VideoStatusEntity> statuses(String mediaId) {
        try {
            // Reads the statuses of the first video in the conversation, the only one these tests
            // upload.
            return read(() -> graph.mediaRepositoryProvider.get().observeVideosInConversation(conversationId).blockingFirst())
                    .get(0).statuses;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
