/*
 * Each test calls open(), which builds the database through the factory and keeps it in db for the
 * DAO calls and close(). It then writes rows through the DAOs, or through raw SQL, on the io
 * scheduler and reads them back with blocking calls before asserting. Streams such as getAll are
 * sampled with blockingFirst or a TestObserver. The migration test instead builds a version-4 file
 * by hand at the database path before open(), so the factory finds an old schema to migrate.
 */
package com.telvomex.garage.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppScopedFactory;
import unnamed.Author;
import unnamed.ConnectionConfig;
import unnamed.ConversationState;
import unnamed.ConversationStatus;
import unnamed.ConversationStatusEntity;
import unnamed.ConversationType;
import unnamed.DatabaseModule;
import unnamed.Device;
import unnamed.InviteStatus;
import unnamed.MediaRecord;
import unnamed.MessageKind;
import unnamed.ParticipantEntity;
import unnamed.PokeView;
import unnamed.Role;
import unnamed.SubscriptionInfo;
import unnamed.SubscriptionStatus;
import unnamed.TaskState;
import unnamed.UploadStatus;
import unnamed.VideoEntity;
import unnamed.VideoEventEntity;
import unnamed.VideoStatusEntity;
import unnamed.VideoWithDetails;

/**
 * The local database as the app's object graph builds it (AppScopedFactory over DatabaseModule: a
 * file database with the migrations), rows going in and out through the tree's DAO
 * implementations, and a version-4 database migrating to 14. Room refuses the main thread, so the
 * DAO calls run on the io scheduler, as in the app.
 */
// A plain Application: this layer is built by its own factories here, without App's object graph.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalRoomDatabaseTest {
    /**
     * One fixed instant shared by all rows; later rows are ordered by plusMinutes offsets from it.
     */
    private static final DateTime T0 = new DateTime(2026, 12, 1, 10, 0, DateTimeZone.UTC);
    private static final String ME = "u-me";
    private static final String ANNA = "u-anna";

    private final Context context = RuntimeEnvironment.getApplication();
    private LocalRoomDatabase db;

    @After
    public void close() {
        // db is still null when a test fails before open(), as the migration test can while
        // building its file.
        if (db != null) {
            db.close();
        }
    }

    private LocalRoomDatabase open() {
        // Assigns and returns in one expression, so close() and the DAO lambdas use the instance
        // get() produced.
        return db = (LocalRoomDatabase) new AppScopedFactory(new DatabaseModule(), () -> context, 1).get();
    }

    private static <T> T call(Callable<T> work) {
        // subscribeOn moves the callable to an io thread while blockingGet waits on the test
        // thread. A callable that returns null makes fromCallable signal an error, so reads
        // expected to give null are asserted inside run instead.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static void run(Runnable work) {
        // An AssertionError thrown by the runnable is passed to blockingAwait and rethrown on the
        // test thread, so assertions nested in run still fail the test.
        Completable.fromRunnable(work).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** A bare conversation row, written directly (the sync writes them through saveConversation). */
    private void conversationRow(String id, String name) {
        // Only the listed columns are set: mute 0, status ACTIVE and type one2one, with id and
        // name bound as arguments.
        run(() -> db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO conversation (id, name, mute, status, type) VALUES (?, ?, 0, 'ACTIVE', 'one2one')",
                new Object[] {id, name}));
    }

    private static ParticipantEntity member(String userId, String conversationId, String screenName) {
        // The phone is libphonenumber's example number for region FI, a parsed number with no
        // fixture; the phone name stays null, which the member-sync test checks for c1, and both
        // invite times are T0.
        ParticipantEntity member = new ParticipantEntity(userId, conversationId,
                PhoneNumberUtil.getInstance().getExampleNumber("FI"), screenName, null, Role.MEMBER,
                InviteStatus.ACCEPTED, T0, T0);
        member.subscriptionStatus = SubscriptionStatus.NO_PURCHASE;
        return member;
    }

    private static VideoEntity video(String videoId, String authorId, String direction, DateTime at) {
        // The message id equals the video id and the conversation is always c1; media and
        // thumbnail URIs are built from the id, so v1 gets the media URI the first test compares.
        // Longitude stays null, as that test checks.
        VideoEntity video = new VideoEntity(videoId, videoId, "c1", authorId, direction, at,
                Uri.parse("https://media/" + videoId), Uri.parse("file:///thumb/" + videoId), MessageKind.VIDEO, null);
        video.latitude = 60.17;
        return video;
    }

    private static VideoStatusEntity status(String videoId, String authorId, UploadStatus status) {
        // Every status is PENDING, received, in c1 and timed at T0; only the member and the upload
        // status vary.
        return new VideoStatusEntity(videoId, authorId, "c1", TaskState.PENDING, Author.DIRECTION_RECEIVED, T0, T0, status);
    }

    @Test
    public void privateConversation_membersVideosAndStatusesComeBackTogether() {
        open();
        conversationRow("c1", "Anna");
        ParticipantEntity anna = member(ANNA, "c1", "Anna");
        run(() -> db.getParticipantDao().insertIfAbsent(anna));
        anna.screenName = "Anna K";
        run(() -> db.getParticipantDao().insertIfAbsent(anna)); // a known member is updated
        run(() -> db.getParticipantDao().insertIfAbsent(member(ME, "c1", "Me")));
        call(() -> db.getVideoDao().insert(video("v1", ANNA, "received", T0)));
        call(() -> db.getVideoStatusDao().upsertAll(Arrays.asList(status("v1", ME, UploadStatus.DELIVERED))));

        ConversationState conversation = db.getConversationDao().getConversation("c1").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Anna", conversation.conversation.name);
        // Two participants, not three: the repeated insertIfAbsent for Anna in c1 added no second
        // row.
        assertEquals(2, conversation.participants.size());
        assertEquals("Anna K", db.getParticipantDao().queryTags("c1", ANNA).subscribeOn(Schedulers.io()).blockingGet().screenName);

        VideoWithDetails details = db.getVideoDao().getVideoWithDetails("v1", "c1").subscribeOn(Schedulers.io()).blockingGet();
        // Compared as millis so only the instant is checked, not the zone the returned DateTime
        // carries.
        assertEquals(T0.getMillis(), details.video.timestamp.getMillis());
        assertEquals(Uri.parse("https://media/v1"), details.video.videoUri);
        assertEquals(60.17, details.video.latitude, 0);
        assertNull(details.video.longitude);
        assertEquals(MessageKind.VIDEO, details.video.mediaType);
        assertEquals(UploadStatus.DELIVERED, details.statuses.get(0).status);
        assertEquals(2, details.conversation.participants.size());
        assertEquals(1, db.getConversationDao().getAll().subscribeOn(Schedulers.io()).blockingFirst().size());
    }

    @Test
    public void memberSync_userFieldsInEveryConversation_phoneNameInOne() {
        open();
        run(() -> db.getParticipantDao().insertIfAbsent(member(ANNA, "c1", "Anna")));
        run(() -> db.getParticipantDao().insertIfAbsent(member(ANNA, "g2", "Anna")));
        // updateTag and insertJob take only the user id and so reach both of Anna's rows, c1 and
        // g2; updateTaskMeta also takes g2 and changes that row alone, so c1's phone name stays
        // null while g2's is Annie.
        run(() -> db.getParticipantDao().updateTag(ANNA, "Anna K"));
        run(() -> db.getParticipantDao().insertJob(SubscriptionStatus.PURCHASE_COMPLETED, ANNA));
        run(() -> db.getParticipantDao().updateTaskMeta("Annie", ANNA, "g2"));

        ParticipantEntity inC1 = call(() -> db.getParticipantDao().getTag("c1", ANNA));
        ParticipantEntity inG2 = call(() -> db.getParticipantDao().getTag("g2", ANNA));
        assertEquals("Anna K", inC1.screenName);
        assertEquals(SubscriptionStatus.PURCHASE_COMPLETED, inG2.subscriptionStatus);
        assertNull(inC1.phoneName);
        assertEquals("Annie", inG2.phoneName);
    }

    @Test
    public void unwatchedCount_followsTheMembersStatusLive() {
        open();
        call(() -> db.getVideoDao().insert(video("v1", ANNA, "received", T0)));
        call(() -> db.getVideoDao().insert(video("v2", ME, "sent", T0.plusMinutes(1))));
        call(() -> db.getVideoStatusDao().upsertAll(Arrays.asList(status("v1", ME, UploadStatus.DELIVERED))));
        // The live count for ME in c1: v1 is received with ME's status DELIVERED and v2 is ME's
        // own sent video, so the first value is 1.
        TestObserver<Integer> badge = db.getVideoDao().observeUnwatchedCount("c1", ME).subscribeOn(Schedulers.io()).test();
        badge.awaitCount(1);

        // Upserting ME's status for v1 as WATCHED replaces the DELIVERED row and changes a table
        // the query reads, so the stream emits again, now 0; assertValuesOnly then checks exactly
        // 1 and 0 with no error or completion.
        call(() -> db.getVideoStatusDao().upsertAll(Arrays.asList(status("v1", ME, UploadStatus.WATCHED))));
        badge.awaitCount(2);
        badge.assertValuesOnly(1, 0);
        badge.dispose();
    }

    @Test
    public void upload_fromQueuedToSentVideo() {
        open();
        // A random session id links the queued upload to the outgoing video, which uses its string
        // as its id and stores it as sessionId.
        UUID session = UUID.randomUUID();
        MediaRecord upload = new MediaRecord("c1", T0, new File("/data/v.mp4"), "file:///thumb", session, false);
        long uploadId = call(() -> db.getVideoUploadDao().insert(upload));
        VideoEntity sending = video(session.toString(), ME, "sent", T0);
        sending.sessionId = session;
        call(() -> db.getVideoDao().insert(sending));

        List<MediaRecord> queued = db.getVideoUploadDao().getIncompleteUploads().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, queued.size());
        assertEquals(session, queued.get(0).uuid);
        assertEquals(new File("/data/v.mp4"), queued.get(0).file);

        // The server's media id replaces the session id; the video keeps its upload.
        run(() -> db.getVideoDao().updateVideoUris("m1", session, Uri.parse("https://media/m1"), Uri.parse("https://thumb/m1")));
        assertEquals("m1", db.getVideoDao().getVideoIdForUploadSession(session).subscribeOn(Schedulers.io()).blockingGet());
        // The joined upload's index still equals the id insert returned, so the video still finds
        // its upload after updateVideoUris changed its id to m1.
        assertEquals(uploadId, db.getVideoDao().getVideoWithDetails("m1", "c1").subscribeOn(Schedulers.io()).blockingGet().upload.index);

        // markCompleted takes an int, so the long row id is narrowed; deleteCompleted then removes
        // the flagged row, leaving no incomplete upload and nothing under the session.
        run(() -> db.getVideoUploadDao().markCompleted((int) uploadId));
        run(() -> db.getVideoUploadDao().deleteCompleted());
        assertTrue(db.getVideoUploadDao().getIncompleteUploads().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
        run(() -> assertNull(db.getVideoUploadDao().getUploadBySessionId(session)));
    }

    @Test
    public void pendingStatuses_completedUpToTheSentStatusOnly() {
        open();
        call(() -> db.getVideoDao().insert(video("v1", ME, "sent", T0)));
        // Two members' statuses on ME's sent video v1: ANNA's at DELIVERED and u-ben's at WATCHED,
        // both pending at first.
        call(() -> db.getVideoStatusDao().upsertAll(Arrays.asList(
                status("v1", ANNA, UploadStatus.DELIVERED), status("v1", "u-ben", UploadStatus.WATCHED))));
        assertEquals(2, db.getVideoDao().getPendingEvents().subscribeOn(Schedulers.io()).blockingGet().size());

        // Completing at DELIVERED takes ANNA's status out of the pending list and leaves the
        // WATCHED one.
        run(() -> db.getVideoStatusDao().completeVideo("v1", UploadStatus.DELIVERED));
        List<VideoEventEntity> pending = db.getVideoDao().getPendingEvents().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, pending.size());
        assertEquals(UploadStatus.WATCHED, pending.get(0).status);
    }

    @Test
    public void pokes_unviewedUntilThePokeViewIsNewer() {
        open();
        // p1 is ANNA's received poke at T0 with count 2; p2 is ME's sent poke five minutes later
        // with count 1, so c1's latest timestamp is p2's.
        call(() -> db.getPokeDao().insert(new ConnectionConfig("p1", ANNA, "c1", Author.DIRECTION_RECEIVED, T0, 2)));
        call(() -> db.getPokeDao().insert(new ConnectionConfig("p2", ME, "c1", Author.DIRECTION_SENT, T0.plusMinutes(5), 1)));
        assertEquals(T0.plusMinutes(5).getMillis(), call(() -> db.getPokeDao().getLatestTimestamp("c1")).getMillis());

        // The view is one minute before T0, earlier than both pokes, yet only p1 counts as
        // unviewed: ME's own sent poke p2 is not counted.
        run(() -> db.getRoomDao().upsert(new PokeView("c1", T0.minusMinutes(1))));
        assertEquals(1, (int) db.getPokeDao().countUnviewedInConversation("c1").subscribeOn(Schedulers.io()).blockingFirst());
        assertEquals("p1", db.getPokeDao().getUnviewedPokes().subscribeOn(Schedulers.io()).blockingFirst().get(0).config.id);

        // The view now lies past p1, so the count drops to 0 although p2 at T0 plus five minutes
        // is still newer, because p2 was sent by ME.
        run(() -> db.getRoomDao().upsert(new PokeView("c1", T0.plusMinutes(1))));
        assertEquals(0, (int) db.getPokeDao().countUnviewedInConversation("c1").subscribeOn(Schedulers.io()).blockingFirst());
    }

    @Test
    public void conversationSync_rowMetaAndMembersReplacedThenDeleted() {
        open();
        SubscriptionInfo group = new SubscriptionInfo("g1", "Team", false, ConversationStatus.ACTIVE, ConversationType.GROUP, T0, T0);
        ConversationStatusEntity meta = new ConversationStatusEntity("g1", 2);
        meta.unwatched = 3;
        run(() -> db.getConversationDao().saveConversation(group, meta, Arrays.asList(member(ME, "g1", "Me"), member(ANNA, "g1", "Anna"))));
        group.name = "Team 2";
        // Saved again as Team 2 with only ME; the stored members drop to one, so saveConversation
        // replaces the member list rather than adding to it, while the meta row keeps unwatched 3.
        run(() -> db.getConversationDao().saveConversation(group, meta, Arrays.asList(member(ME, "g1", "Me"))));
        run(() -> db.getConversationDao().updateMute(true, "g1"));

        ConversationState stored = db.getConversationDao().getConversation("g1").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Team 2", stored.conversation.name);
        assertEquals(ConversationType.GROUP, stored.conversation.level);
        assertTrue(stored.conversation.active);
        assertEquals(3, stored.status.unwatched);
        assertEquals(1, stored.participants.size());
        assertEquals("g1", db.getConversationDao().findIdForMember(ME, ConversationType.GROUP).subscribeOn(Schedulers.io()).blockingGet());

        // Deleting the conversation also removes its members: getAll is empty and ME's row in g1
        // reads back as null, which is why that read runs inside run.
        run(() -> db.getConversationDao().deleteConversation("g1"));
        assertTrue(db.getConversationDao().getAll().subscribeOn(Schedulers.io()).blockingFirst().isEmpty());
        run(() -> assertNull(db.getParticipantDao().getTag("g1", ME)));
    }

    @Test
    public void pendingPokes_foundByIdPrefixUntilSent() {
        open();
        // pending:1 is ME's sent poke one minute after T0, newer than p1 at T0, so getLatest
        // returns it; only its id starts with pending:.
        call(() -> db.getPokeDao().insert(new ConnectionConfig("pending:1", ME, "c1", Author.DIRECTION_SENT, T0.plusMinutes(1), 1)));
        call(() -> db.getPokeDao().insert(new ConnectionConfig("p1", ANNA, "c1", Author.DIRECTION_RECEIVED, T0, 2)));
        assertEquals("pending:1", call(() -> db.getPokeDao().getLatest("c1")).id);
        assertEquals(1, call(() -> db.getPokeDao().getByIdPrefix("pending:")).size());

        // After the delete by id no id has the prefix; deleteByConversation then removes p1, the
        // last poke in c1, so getLatest gives null.
        run(() -> db.getPokeDao().delete("pending:1"));
        assertTrue(call(() -> db.getPokeDao().getByIdPrefix("pending:")).isEmpty());
        run(() -> db.getPokeDao().deleteByConversation("c1"));
        run(() -> assertNull(db.getPokeDao().getLatest("c1")));
    }

    @Test
    public void devices_listsTheOtherDevices() {
        open();
        call(() -> db.getSyncDao().insert(new Device("mine", T0, "android", "Phone")));
        call(() -> db.getSyncDao().insert(new Device("other", T0, "ios", "Tablet")));
        // getDevicesExcept leaves out the token mine, so only the tablet remains; after
        // deleteByToken on other the first list is empty.
        List<Device> others = db.getSyncDao().getDevicesExcept("mine").subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(1, others.size());
        assertEquals("Tablet", others.get(0).deviceName);

        run(() -> db.getSyncDao().deleteByToken("other"));
        assertTrue(db.getSyncDao().getDevicesExcept("mine").subscribeOn(Schedulers.io()).blockingFirst().isEmpty());
    }

    /** The schema of version 4, before the migrations (friend tables still there, no views). */
    private static final String[] V4 = {
        "CREATE TABLE `conversation` (`id` TEXT PRIMARY KEY NOT NULL, `name` TEXT, `mute` INTEGER NOT NULL, `status` TEXT, `type` TEXT, `created_at` TEXT, `updated_at` TEXT)",
        "CREATE TABLE `conversation_status` (`conversation_id` TEXT PRIMARY KEY NOT NULL, `mute` INTEGER NOT NULL, `unwatched` INTEGER NOT NULL, `content_state` INTEGER NOT NULL)",
        "CREATE TABLE `participant` (`user_id` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `phone` TEXT, `screen_name` TEXT, `phone_name` TEXT, `role` TEXT NOT NULL, `invite_status` TEXT NOT NULL, `invited_at` TEXT, `accepted_at` TEXT, PRIMARY KEY(`user_id`, `conversation_id`))",
        "CREATE TABLE videos (id INTEGER PRIMARY KEY NOT NULL, video_id TEXT NOT NULL, conversation_id TEXT NOT NULL, author_id TEXT NOT NULL, direction TEXT NOT NULL, timestamp TEXT NOT NULL, video_uri TEXT NOT NULL, thumb_uri TEXT NOT NULL, latitude REAL, longitude REAL, upload_session_id TEXT)",
        "CREATE TABLE `video_status` (`video_id` TEXT NOT NULL, `author_id` TEXT NOT NULL, `state` TEXT NOT NULL, `direction` TEXT NOT NULL, `created_at` TEXT, `updated_at` TEXT, `status` INTEGER, PRIMARY KEY(`author_id`, `video_id`))",
        "CREATE TABLE video_uploads(id INTEGER PRIMARY KEY NOT NULL,conversation_id TEXT NOT NULL,invitees TEXT ,timestamp TEXT NOT NULL,file TEXT NOT NULL,thumb_uri TEXT NOT NULL,latitude REAL ,longitude REAL,upload_session_id TEXT NOT NULL,upload_checksum BLOB NOT NULL,is_completed INTEGER NOT NULL)",
        "CREATE TABLE `pokes` (`id` TEXT PRIMARY KEY NOT NULL, `author_id` TEXT, `conversation_id` TEXT, `direction` TEXT NOT NULL, `timestamp` TEXT, `count` INTEGER NOT NULL)",
        "CREATE TABLE `poke_views` (`conversation_id` TEXT PRIMARY KEY NOT NULL, `timestamp` TEXT)",
        "CREATE TABLE `devices` (`token` TEXT PRIMARY KEY NOT NULL, `created_at` TEXT, `platform` TEXT, `device_name` TEXT)",
        "CREATE TABLE friends (id TEXT)",
        "CREATE TABLE friend_blocks (id TEXT)",
        "CREATE TABLE friend_removes (id TEXT)",
    };

    @Test
    public void version4Database_migratesTo14KeepingItsRows() {
        // T0 in text form, written straight into the TEXT timestamp columns of the old videos and
        // video_uploads tables.
        String t0 = "2026-12-01T10:00:00.000Z";
        File file = context.getDatabasePath(DatabaseModule.DATABASE_NAME);
        file.getParentFile().mkdirs();
        // Opened with the framework API rather than Room, so the file holds only the V4 tables,
        // the seeded rows and the version set below.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String sql : V4) {
            old.execSQL(sql);
        }
        old.execSQL("INSERT INTO participant (user_id, conversation_id, role, invite_status) VALUES ('u-anna', 'c1', 'MEMBER', 'ACCEPTED')");
        // Row id 7 with no location and no session; after migration the video keeps id 7, gains
        // message id "7" and media type VIDEO, neither of which the old table had.
        old.execSQL("INSERT INTO videos VALUES (7, 'v1', 'c1', 'u-anna', 'received', ?, 'https://media/v1', 'file:///t1', NULL, NULL, NULL)", new Object[] {t0});
        // The old video_status table has no conversation column; after migration this status
        // reports c1, the conversation of its video v1, and still counts as one pending event.
        old.execSQL("INSERT INTO video_status (video_id, author_id, state, direction, status) VALUES ('v1', 'u-me', 'PENDING', 'received', 3)");
        // An upload with is_completed 0, its session id bound as text and a one-byte checksum
        // filling the NOT NULL column; it must come out as the one incomplete upload.
        old.execSQL("INSERT INTO video_uploads VALUES (3, 'c1', NULL, ?, '/data/v.mp4', 'file:///t', NULL, NULL, ?, x'00', 0)", new Object[] {t0, "6f1c2a52-3f4e-4f00-9a55-1e2d3c4b5a69"});
        // Room reads this version to choose the migrations from 4 onward; the handle is closed
        // before open() reopens the file.
        old.setVersion(4);
        old.close();

        open(); // opening runs the migrations and Room's validation of the result
        VideoEntity video = db.getVideoDao().getVideo("v1").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(7, video.id);
        assertEquals("7", video.messageId);
        assertEquals(MessageKind.VIDEO, video.mediaType);
        VideoWithDetails details = db.getVideoDao().getVideoWithDetails("v1", "c1").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("c1", details.statuses.get(0).conversationId);
        assertEquals(1, db.getVideoDao().getPendingEvents().subscribeOn(Schedulers.io()).blockingGet().size());
        // The invite status stored as text comes back as the enum constant ACCEPTED.
        assertEquals("ACCEPTED", db.getParticipantDao().queryTags("c1", ANNA).subscribeOn(Schedulers.io()).blockingGet().inviteStatus.name());
        assertEquals(1, db.getVideoUploadDao().getIncompleteUploads().subscribeOn(Schedulers.io()).blockingGet().size());
    }
}
