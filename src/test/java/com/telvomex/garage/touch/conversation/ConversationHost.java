package com.telvomex.garage.touch.conversation;

import static com.telvomex.garage.touch.friends.FriendsHost.newPhone;
import static com.telvomex.garage.touch.friends.FriendsHost.register;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.DelegatingWorkerFactory;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.exoplayer2.Player;
import com.karumi.dexter.DexterActivity;
import com.telvomex.garage.touch.AppTestBase;
import com.telvomex.garage.touch.remote.Token;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;
import com.telvomex.garage.touch.sync.workers.MediaUploadSuccessHandlingWorker;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.zip.CRC32;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.VideoMessageViewHolder;

/**
 * The conversation tests' world: the user, friends on the stand-in (their own HTTP calls), the
 * WorkManager that sends and syncs (on an online host). The success handling of an upload waits
 * while uploadsHandled is closed, as when the device is slow to run it.
 */
abstract class ConversationHost extends AppTestBase {
    private final OkHttpClient http = new OkHttpClient();
    CountDownLatch uploadsHandled = new CountDownLatch(0);

    /** Another account on the stand-in, driven straight through its HTTP API. */
    final class Friend {
        final String phone = newPhone();
        final Token token;

        Friend(String name) throws Exception {
            token = register(app(), backend, phone);
            call("PUT", "user/screen_name", "{\"screen_name\":\"" + name + "\"}", null);
        }

        /** Accepts the user's invitation (the friend adds the user back). */
        void accept(String userPhone) throws Exception {
            call("POST", "contact", "{\"phone\":\"" + userPhone + "\",\"active\":true}", null);
        }

        void sendVideo(String conversationId, byte[] video) throws Exception {
            send("video", conversationId, video);
        }

        /** Sends a message of the type (video or audio). */
        void send(String type, String conversationId, byte[] media) throws Exception {
            CRC32 crc = new CRC32();
            crc.update(media);
            call("POST", "medianew?type=" + type + "&conversation_id=" + conversationId, media, String.valueOf(crc.getValue()));
        }

        String call(String method, String path, Object body, String checksum) throws Exception {
            RequestBody content = body == null ? null : body instanceof byte[]
                    ? RequestBody.create(MediaType.parse("video/mp4"), (byte[]) body)
                    : RequestBody.create(MediaType.parse("application/json"), (String) body);
            Request.Builder request = new Request.Builder().url(backend.baseUrl() + path)
                    .header("Authorization", "Bearer " + token.token()).method(method, content);
            if (checksum != null) {
                request.header("X-Checksum", checksum);
            }
            try (Response response = http.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new AssertionError(path + ": " + response.code() + " " + response.body().string());
                }
                return response.body().string();
            }
        }
    }

    @Before
    public void startWork() {
        online(app());
        WorkerFactory appWorkers = app().getWorkManagerConfiguration().getWorkerFactory();
        DelegatingWorkerFactory workers = new DelegatingWorkerFactory();
        workers.addFactory(new WorkerFactory() {
            @Override
            public ListenableWorker createWorker(Context context, String name, WorkerParameters parameters) {
                if (!name.equals(MediaUploadSuccessHandlingWorker.class.getName())) {
                    return null;
                }
                Worker handler = (Worker) appWorkers.createWorkerWithDefaultFallback(context, name, parameters);
                return new Worker(context, parameters) {
                    @Override
                    public Result doWork() {
                        try {
                            uploadsHandled.await();
                        } catch (InterruptedException e) {
                            return Result.failure();
                        }
                        return handler.doWork();
                    }
                };
            }
        });
        workers.addFactory(appWorkers);
        Configuration config = new Configuration.Builder().setMinimumLoggingLevel(4).setWorkerFactory(workers).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app(), config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopWork() {
        WorkManagerImpl.setDelegate(null);
    }

    /** The user invites the friend (through the app's API); gives the private conversation's id. */
    String invite(Friend friend) {
        return String.valueOf(app().appComponent.contactApiProvider.get()
                .inviteContacts(new AddNumbersJson(Collections.singletonList(friend.phone), true))
                .blockingGet().contactJsonList.get(0).conversationId);
    }

    /** The user's videos in the conversation that the server counts unwatched. */
    int unwatched(String conversationId) {
        return app().appComponent.conversationApiProvider.get().getConversations().blockingGet().remoteConversations
                .stream().filter(c -> c.conversationId.equals(conversationId)).findFirst().get().unwatchedMessageCount;
    }

    /** The conversation's rows, laid out on the screen (whose size bounds what a row's menu blurs). */
    static VideoMessageViewHolder row(RecyclerView list, int position) {
        DisplayMetrics screen = list.getResources().getDisplayMetrics();
        list.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return (VideoMessageViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * The screen plays the row; its player reports it ready and playing, then ended (as ExoPlayer
     * tells its listener). The video plays on from its start to its end.
     */
    static void playThrough(VideoMessageViewHolder row) {
        row.setPlaying(true, true);
        row.playerView.playerListener.onPlayerStateChanged(true, Player.STATE_READY);
        assertTrue(row.playerView.exoPlayerView.isPlaying());
        row.playerView.playerListener.onPlayerStateChanged(true, Player.STATE_ENDED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Starts a conversation screen as the user reaches it: it asks for camera and microphone
     * through Dexter's activity over it (the permissions are granted), and resumes once that closes.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        Intent dexter = shadowOf(controller.get()).getNextStartedActivity();
        controller.pause();
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        controller.resume();
        return controller;
    }
}
