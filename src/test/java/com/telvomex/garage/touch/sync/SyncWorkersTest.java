/*
 * Runs the app's background workers end to end against the test backend and checks what ends up in
 * the local database and on the server. The @Before step signs in and starts WorkManager with
 * App's own configuration. Each test then triggers work the way the app does (a repository call or
 * SettingsStorage.work by index), or enqueues a request itself. It then polls with waitFor until
 * the work or its side effect is done. Helpers create conversations, write and upload video files,
 * and read the app's database on another thread. @After clears the WorkManagerImpl delegate, so
 * the next test builds a fresh instance.
 */
package com.telvomex.garage.touch.sync;

import static com.telvomex.garage.touch.friends.FriendsHost.newPhone;
import static com.telvomex.garage.touch.friends.FriendsHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.telvomex.garage.touch.App;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;
import com.telvomex.garage.touch.remote.json.BlockJson;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.remote.json.PokeJson;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Callable;
import java.util.zip.CRC32;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AnalyticsTracker;
import unnamed.ApplicationModule;
import unnamed.FileRequestBody;
import unnamed.MediaRecord;
import unnamed.SettingsStorage;
import unnamed.SubscriptionStatus;
import unnamed.UploadStatus;
import unnamed.VideoEntity;
import unnamed.VideoStatusEntity;

/**
 * The workers run in the real WorkManager with App's configuration (its worker factory,
 * AppWorkerFactory, builds them), enqueued the way the program enqueues them (SettingsStorage and
 * the video repository), against the backend stand-in.
 */
public class SyncWorkersTest extends AppTestBase {
    /**
     * Static counter that gives each file written by video() a new name (video2000.mp4,
     * video2001.mp4, …). It is never reset between tests.
     */
    private static int nextPhone = 2000;

    ApplicationModule graph;
    WorkManager workManager;

    @Before
    public void signInAndStartWorkManager() throws Exception {
        graph = app().appComponent;
        // Sign-in runs before WorkManager starts, so the session already exists when any worker is
        // enqueued.
        signIn(app(), backend);
        workManager = startWorkManager(app());
    }

    /**
     * WorkManager as App configures it (its worker factory), on an online host; only its database
     * is in memory, as each test is a new install.
     */
    public static WorkManager startWorkManager(App app) {
        online(app);
        Configuration config = app.getWorkManagerConfiguration();
        // setDelegate replaces the instance that WorkManager.getInstance returns, so the
        // getInstance below, and any app code that calls it, get this one. The final true selects
        // WorkManagerImpl's in-memory database. App's task executor is wrapped, so work runs on
        // the threads App configured.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        return WorkManager.getInstance(app);
    }

    @After
    public void stopWorkManager() {
        // With the delegate cleared, the next test's startWorkManager builds a new instance
        // instead of reusing this one's queue.
        WorkManagerImpl.setDelegate(null);
    }

    /** A private conversation with a (not yet registered) friend, as inviting a contact makes it. */
    int conversationWithFriend() {
        String friend = newPhone();
        // Inviting a single number yields a single contact entry, and its conversationId is the
        // private conversation the server made for the pair.
        return graph.contactApiProvider.get().inviteContacts(new AddNumbersJson(Collections.singletonList(friend), true))
                .blockingGet().contactJsonList.get(0).conversationId;
    }

    static File video(String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "video" + nextPhone++ + ".mp4");
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /** A video the signed-in user sent from another device (as MediaUploadWorker sends it); its media id. */
    public static String upload(int conversationId, String content) throws Exception {
        File file = video(content);
        // The CRC32 is computed over the same bytes that were written to the file, so the value
        // sent matches the uploaded body.
        CRC32 crc = new CRC32();
        crc.update(content.getBytes());
        // Calls the backend client directly instead of going through the app's upload work. The
        // message therefore exists only on the server until a sync worker brings it down.
        return ((App) RuntimeEnvironment.getApplication()).appComponent.backendClientProvider.get().uploadMediaFile(
                new FileRequestBody(file, file.length()), BackendClient.MediaFileType.VIDEO, null, null, conversationId,
                new String[0], "", crc.getValue()).blockingGet().mediaId();
    }

    List<MessageJson> serverMessages(int conversationId) {
        // Reads only the first page of the conversation's video messages, which covers the one or
        // two messages these tests send.
        return graph.conversationApiProvider.get().getConversationMessages(String.valueOf(conversationId), 1, "video", null, true)
                .blockingGet().messages;
    }

    /** The app's database refuses the main thread: reads run on another. */
    public static <T> T read(Callable<T> query) throws Exception {
        // Each call makes a new single-thread executor. get() blocks the test thread until the
        // query returns and rethrows any failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    VideoEntity stored(String mediaId, int conversationId) {
        try {
            // The checked exceptions of read() become an AssertionError, so the helper can be used
            // inside waitFor lambdas.
            return read(() -> graph.mediaRepositoryProvider.get().getVideoInConversation(mediaId, String.valueOf(conversationId)).blockingGet());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    List<VideoStatusEntity> statuses(int conversationId) {
        try {
            // Takes the first emission of the conversation's video list and the statuses of its
            // first video. If there is no video yet, get(0) throws, and the catch turns that into
            // an AssertionError.
            return read(() -> graph.mediaRepositoryProvider.get().observeVideosInConversation(String.valueOf(conversationId))
                    .blockingFirst()).get(0).statuses;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    WorkInfo.State run(int worker) throws Exception {
        // The work is then looked up as unique work named after the class at the same index of
        // WORKERS. The helper therefore relies on work() enqueuing it under that name.
        new SettingsStorage(app()).work(worker);
        String name = SettingsStorage.WORKERS[worker].getName();
        waitFor(() -> finished(name));
        // get(0) is the first work recorded under the name, while finished() checks the last one.
        // With a single enqueue, both are the same entry.
        return workManager.getWorkInfosForUniqueWork(name).get().get(0).getState();
    }

    boolean finished(String uniqueName) {
        try {
            List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(uniqueName).get();
            // Only the newest entry counts, and an empty list means the work has not been enqueued
            // yet, not that it is done.
            return !infos.isEmpty() && infos.get(infos.size() - 1).getState().isFinished();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void recordedVideo_isUploadedAndTheLocalRowPointsAtTheServerCopy() throws Exception {
        int conversationId = conversationWithFriend();
        File file = video("a recorded video");
        // The upload runs as background work after this returns, which is why the test then waits
        // for the file to disappear.
        graph.videoRepositoryProvider.get().sendVideo(String.valueOf(conversationId), file, false).blockingAwait();

        // The success handler deletes the local file last.
        waitFor(() -> !file.exists());
        List<MessageJson> onServer = serverMessages(conversationId);
        assertEquals(1, onServer.size());
        // The server's message id is the media id that the local row must be keyed by.
        String mediaId = onServer.get(0).messageId;
        VideoEntity local = read(() -> graph.mediaRepositoryProvider.get().getVideo(mediaId).blockingGet());
        assertNotNull("the local row is keyed by the server's media id", local);
        // The row must point at the server's download URI from getVideoUri, not at the deleted
        // local file.
        assertEquals(graph.backendClientProvider.get().getVideoUri(mediaId), local.videoUri);
        // Once success has been handled, no incomplete upload may remain in the friend repository.
        assertTrue(read(() -> graph.friendRepositoryProvider.get().getIncompleteUploads().blockingGet()).isEmpty());
    }

    @Test
    public void conversationAndMessageSync_storeWhatTheServerHas() throws Exception {
        int conversationId = conversationWithFriend();
        String mediaId = upload(conversationId, "sent from another device");

        // The number passed to run is an index into SettingsStorage.WORKERS, and the trailing note
        // names the worker expected there. Conversations are synced before messages, so the
        // uploaded video has a stored conversation to land in.
        assertEquals(WorkInfo.State.SUCCEEDED, run(5)); // SyncConversationsWorker
        assertNotNull(read(() -> graph.chatRepositoryProvider.get().getConversation(String.valueOf(conversationId)).blockingGet()));
        assertEquals(WorkInfo.State.SUCCEEDED, run(2)); // SyncMessagesWorker
        assertNotNull(stored(mediaId, conversationId));
    }

    @Test
    public void loginSync_storesTheConversationsWithTheirMessages() throws Exception {
        int conversationId = conversationWithFriend();
        String mediaId = upload(conversationId, "sent before this device signed in");

        // A single login sync stores both the conversation and its message, with no separate
        // conversation sync run first.
        assertEquals(WorkInfo.State.SUCCEEDED, run(9)); // LoginSyncWorker
        assertNotNull(stored(mediaId, conversationId));
    }

    @Test
    public void pokeSync_storesThePokesOfEachStoredConversation() throws Exception {
        String conversationId = String.valueOf(conversationWithFriend());
        // The lite sync stores the conversation first, because the poke sync covers only
        // conversations already stored.
        assertEquals(WorkInfo.State.SUCCEEDED, run(11)); // SyncConversationsLiteWorker
        // The poke is sent straight through the API, so only the poke sync can bring it into local
        // storage.
        graph.pokeApiProvider.get().pokeConversation(conversationId, new PokeJson(1)).blockingGet();

        assertEquals(WorkInfo.State.SUCCEEDED, run(10)); // SyncPokesWorker
        assertNotNull(read(() -> graph.messageSenderProvider.get().getPoke(conversationId)));
    }

    @Test
    public void pokeIntoABlockedConversation_failsTheSendWork() throws Exception {
        String conversationId = String.valueOf(conversationWithFriend());
        // Blocks the conversation on the server as the signed-in user. From then on, the server
        // answers 403 to any message sent into it, and the test expects that answer to end the
        // poke send work as FAILED.
        graph.groupApiProvider.get().blockConversation(conversationId, new BlockJson(true)).blockingGet();
        // As the notification's "Poke back" saves the poke and sends it.
        graph.messageSenderProvider.get().savePoke(conversationId, DateTime.now());

        assertEquals(WorkInfo.State.FAILED, run(SettingsStorage.POKE_SEND_WORK));
    }

    @Test
    public void oneConversationSync_storesItsNewMessages() throws Exception {
        int conversationId = conversationWithFriend();
        assertEquals(WorkInfo.State.SUCCEEDED, run(11)); // SyncConversationsLiteWorker
        String mediaId = upload(conversationId, "a new message");

        // SyncSpecificConversationWorker, as an opened conversation asks for it.
        graph.conversationRepositoryProvider.get().syncConversation(String.valueOf(conversationId)).blockingAwait();
        // syncConversation returns once the work is requested, so the test polls the local
        // database until the new message is stored.
        waitFor(() -> stored(mediaId, conversationId) != null);
    }

    @Test
    public void forward_sendsTheMessageToTheOtherConversationAndStoresIt() throws Exception {
        // Two separate friends give two separate private conversations.
        int from = conversationWithFriend(), to = conversationWithFriend();
        String mediaId = upload(from, "forward me");
        // The test does not wait on forwardMessage. Completion is detected below by polling the
        // target conversation.
        graph.videoRepositoryProvider.get().forwardMessage(mediaId, new String[] {String.valueOf(to)});

        waitFor(() -> stored(mediaId, to) != null);
        // The forwarded message in the target conversation keeps the media id of the upload.
        assertEquals(mediaId, serverMessages(to).get(0).messageId);
        // ForwardMessageSuccessHandlingWorker ran after it: the forwarder's UPLOADED status is stored.
        waitFor(() -> statuses(to).stream().anyMatch(status -> status.status == UploadStatus.UPLOADED));
    }

    @Test
    public void devicesAndSubscription_areSyncedFromTheServer() throws Exception {
        // Registers a second device for the signed-in user directly on the server, so the device
        // sync has something to store.
        graph.backendClientProvider.get().registerNotifications("push-token-of-another-phone", "Other phone").blockingGet();

        assertEquals(WorkInfo.State.SUCCEEDED, run(8)); // SyncDevicesWorker
        assertFalse(read(() -> graph.sharingProvider.get().getDevicesExcept("none").blockingFirst()).isEmpty());
        // A paid state left from before; the server now says the account is free. The grid's start
        // checks it (CheckSubscriptionStatusWorker).
        new AnalyticsTracker(app()).saveStatus(SubscriptionStatus.PURCHASE_COMPLETED).blockingAwait();
        // Starting the avatar grid enqueues the subscription check, and the test expects it under
        // the unique name of WORKERS[0].
        Robolectric.buildActivity(AvatarGridActivity.class).setup();
        waitFor(() -> finished(SettingsStorage.WORKERS[0].getName()));
        assertEquals(SubscriptionStatus.NO_PURCHASE, new AnalyticsTracker(app()).getStatus());
    }

    @Test
    public void refusedUpload_keepsTheVideoAndMarksTheUploadFailed() throws Exception {
        File file = video("to a conversation the user is not in");
        // The user is not a member of conversation 999999, so the server refuses this upload.
        graph.videoRepositoryProvider.get().sendVideo("999999", file, false).blockingAwait();

        waitFor(() -> {
            try {
                List<MediaRecord> uploads = read(() -> graph.friendRepositoryProvider.get().getIncompleteUploads().blockingGet());
                // Exactly one incomplete upload must remain, and the field read here must be set
                // on it.
                return uploads.size() == 1 && uploads.get(0).uploaded; // is_failed
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // After a refused upload the recorded file stays on disk, unlike the successful send
        // above, where it is deleted.
        assertTrue(file.exists());
    }

    @Test
    public void newAvatar_isResizedUploadedAndTheLocalCopyRemoved() throws Exception {
        File photo = new File(app().getFilesDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 2000×1500 JPEG gives the worker's resize step a large image to shrink.
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // As the profile photo screen enqueues it.
        SettingsStorage jobs = new SettingsStorage(app());
        // The avatar_path key must match the input key the worker reads, and the constraints are
        // the same ones SettingsStorage gives the app's work.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(jobs.workerClass(13)).setConstraints(jobs.constraints())
                .setInputData(new Data.Builder().putString("avatar_path", photo.getPath()).build()).build();
        workManager.enqueue(request);

        // The photo's removal is the wait signal. The state of the same request id is read only
        // after it.
        waitFor(() -> !photo.exists());
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.getId()).get().getState());
        String me = graph.identityStorageProvider.get().id();
        // Fetches the avatar back from the server for the signed-in user's id and requires a
        // non-empty body.
        assertTrue(graph.backendApiProvider.get().getAvatar(me).execute().body().bytes().length > 0);
    }
}
