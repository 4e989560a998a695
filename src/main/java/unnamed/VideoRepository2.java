package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.apis.ConversationApi;
import com.telvomex.garage.touch.remote.json.EventJson;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.remote.json.RemoteConversationWithMessages;
import com.telvomex.garage.touch.sync.workers.ForwardMessageWorker;
import com.telvomex.garage.touch.sync.workers.MediaCacheWorker;
import com.telvomex.garage.touch.sync.workers.MediaUploadSuccessHandlingWorker;
import com.telvomex.garage.touch.sync.workers.MediaUploadWorker;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;

/**
 * Video message repository. It ties the Room database and DAOs, the backend client and the
 * background workers together. Most methods return a deferred result built from DAO or backend
 * calls.
 */
public final class VideoRepository2 implements VideoRepository {
    public final Context context;
    public LocalRoomDatabase database;
    public VideoMessageDao videoMessageDao;
    public PendingEventDao pendingEventDao;
    public MediaRecordDao mediaRecordDao;
    public PendingItemStore pendingItemStore;
    public final AppExecutors appExecutors;
    public final ConversationStore conversationStore;
    public final BackendClient backendClient;
    public final ConversationApi conversationApi;
    public final AppMonitor appMonitor;
    public final MessageCounter messageCounter;
    public final VideoDetailsMapper detailsMapper;

    @Override
    public final void repostItem(ListItem item) {
        VideoEntity entity = item.toVideoEntity(conversationStore.id());
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new qi0(this, entity, item, 1));
        // The cast requires a ListItem2. Any other ListItem throws here, after the first task has
        // already been submitted.
        String[] conversationIds = {((ListItem2) item).conversationId};
        executor.execute(new bp2(this, conversationIds, item, 2));
    }

    @Override
    public final void queueUpload(String conversationId, File file, UUID sessionId, String invitees,
            MediaType location, DateTime timestamp) {
        // The thumbnail location is derived from the video file itself.
        String thumbnailUri = MediaFiles.thumbnailUri(file).toString();
        MediaRecord record = new MediaRecord(conversationId, timestamp, file, thumbnailUri, sessionId, false);
        record.invitees = invitees;
        // Location is optional. Without it, the record's coordinates stay unset.
        if (location != null) {
            record.latitude = location.getLatitude();
            record.longitude = location.getLongitude();
        }
        // The record is written on the disk executor, so this method returns before the record is
        // stored.
        appExecutors.diskIo.execute(new mv2(this, record, 1));
    }

    @Override
    public final y10 retryPendingUploads() {
        r63 records = mediaRecordDao.getAll();
        eg filter = eg.t;
        Objects.requireNonNull(records);
        r63 retried = new b73<>(records, filter).i(new sk0(this, 1)).t();
        return new k20<>(retried);
    }

    @Override
    public final y10 loadMessage(String messageId, String conversationId) {
        lv1 message = videoMessageDao.findMessage(messageId, conversationId);
        mj0 fallback = new mj0(this, messageId, conversationId, 1);
        Objects.requireNonNull(message);
        qv1 resolved = new qv1<>(message, fallback);
        return new tv1<>(resolved).q(v03.c_3);
    }

    @Override
    public final void forwardMessage(String messageId, String[] conversationIds) {
        // These key names must stay in step with whatever reads this worker input.
        HashMap map = new HashMap<>();
        map.put("conversation_ids", conversationIds);
        map.put("message_id", messageId);
        androidx.work.b data = new androidx.work.b(map);
        androidx.work.b.c(data);
        pa2 request = new pa2.a(ForwardMessageWorker.class).d(data).b();
        // Unlike uploads and media caching, forwarding is queued without a CONNECTED constraint.
        jy3.E(context).h(request);
    }

    @Override
    public final void cleanUpConversation(String conversationId) {
        nk0 action = new nk0(this, conversationId);
        new c20(action).q(v03.c_3).n();
    }

    public final i01<RemoteConversationWithMessages> fetchMessages(String conversationId, DateTime since, int page) {
        // Only "video" messages are requested, for the given page and start time.
        r63 conversationMessages = conversationApi.getConversationMessages(conversationId, page, "video", since, true);
        Objects.requireNonNull(conversationMessages);
        i01 source;
        if (conversationMessages instanceof j71) {
            source = ((j71) conversationMessages).f();
        } else {
            source = new o73<>(conversationMessages);
        }
        jj0 mapper = new jj0(this, conversationId, since, page, 1);
        Objects.requireNonNull(source);
        n62.a(2, "prefetch");
        i01 result;
        // When the source yields one value up front, that value is mapped directly. A null value
        // takes the q01.n branch and never reaches the mapper.
        if (source instanceof j03) {
            Object value = ((j03) source).get();
            result = value == null ? q01.n : new e11<>(value, mapper);
        } else {
            result = new k01<>(source, mapper);
        }
        return result;
    }

    public final void enqueueUpload(MediaRecord record) {
        long recordId = record.id;
        // A retried record has its failed flag cleared before it is queued again.
        if (record.failed) {
            mediaRecordDao.setFailed(false, recordId);
        }
        String userId = conversationStore.id();
        String absolutePath = record.file.getAbsolutePath();
        Double latitude = record.latitude;
        Double longitude = record.longitude;
        String invitees = record.invitees;
        // Invitees are stored as one comma-joined string. For example, "a,b" becomes ["a", "b"].
        // Null gives an empty array. Java's split turns "" into [""], not an empty array.
        String[] inviteeIds = invitees != null ? invitees.split(",") : new String[0];
        String conversationId = record.conversationId;
        int uploadId = record.id;
        String sessionId = record.sessionId.toString();
        DateTime timestamp = record.timestamp;
        // The 'Z' is quoted, so the formatter writes it as a literal character. It is not computed
        // from the time zone.
        String formattedTimestamp = org.joda.time.format.a.a("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").i().d(timestamp);
        HashMap map = new HashMap<>();
        map.put("file_uri_string", absolutePath);
        map.put("conversation_id", conversationId);
        map.put("media_type", BackendClient.MediaFileType.VIDEO.getRawValue());
        map.put("invitees", inviteeIds);
        map.put("timestamp", formattedTimestamp);
        // Coordinate keys are added only when present, so the worker input may lack them.
        if (latitude != null) {
            map.put("latitude", latitude.doubleValue());
        }
        if (longitude != null) {
            map.put("longitude", longitude.doubleValue());
        }
        androidx.work.b uploadData = new androidx.work.b(map);
        androidx.work.b.c(uploadData);
        n60.a constraintsBuilder = new n60.a();
        // The upload waits for the CONNECTED constraint. The success handler below has no
        // constraints of its own.
        constraintsBuilder.c = y32.CONNECTED;
        n60 constraints = new n60(constraintsBuilder);
        pa2 uploadRequest = new pa2.a(MediaUploadWorker.class).a("upload_work").d(uploadData).c(constraints).b();
        HashMap successMap = new HashMap<>();
        // upload_id equals the record id, which is also the unique work name below.
        successMap.put("upload_id", uploadId);
        successMap.put("file_uri_string", absolutePath);
        successMap.put("conversation_id", conversationId);
        successMap.put("user_id", userId);
        successMap.put("session_id", sessionId);
        androidx.work.b successData = new androidx.work.b(successMap);
        androidx.work.b.c(successData);
        pa2 successRequest = new pa2.a(MediaUploadSuccessHandlingWorker.class).d(successData).b();
        jy3 workManager = jy3.E(context);
        // The record id doubles as the unique name of the upload chain, so each record maps to one
        // named chain.
        String uniqueName = String.valueOf(uploadId);
        Objects.requireNonNull(workManager);
        // The upload runs first; the success handler is chained after it under the upload's id.
        workManager.B(uniqueName, Collections.singletonList(uploadRequest)).r(successRequest).g();
        // This runs later on the main thread, after enqueueUpload has returned.
        new Handler(Looper.getMainLooper()).post(new cp2(this, uploadRequest, record, 1));
    }

    public final y10 saveRemoteMessage(MessageJson json, boolean notify) {
        boolean videoDeleted = json.videoIsDeleted();
        String messageId = json.messageId();
        v94.G(messageId);
        // The playback URI is the backend video URI with ".mobile" appended, so ".../id" becomes
        // ".../id.mobile".
        Uri videoUri = Uri.parse(backendClient.getVideoUri(messageId).toString() + ".mobile");
        Uri videoThumbnail = backendClient.getVideoThumbnail(messageId);
        // A message counts as sent only when its author is the current user. Everything else is
        // received.
        MessageDirection direction = conversationStore.id().equals(json.authorId())
                ? MessageDirection.DIRECTION_SENT : MessageDirection.DIRECTION_RECEIVED;
        double[] location = json.videoLocation();
        MessageKind kind = json.isAudioMessage() ? MessageKind.AUDIO : MessageKind.VIDEO;
        VideoEntity entity = new VideoEntity(messageId, json.conversationMessageId(), json.conversationId(),
                json.authorId(), direction.value, json.timestamp(), videoUri, videoThumbnail, kind,
                json.toBeRemovedWhen);
        // videoLocation holds latitude at index 0 and longitude at index 1. Null leaves the
        // coordinates unset.
        if (location != null) {
            entity.latitude = location[0];
            entity.longitude = location[1];
        }
        // The existing local row is found by message id and conversation id. The deleted flag and
        // the JSON are passed to both handlers.
        lv1 existing = videoMessageDao.findMessage(entity.messageId, entity.conversationId);
        mk0 onFound = new mk0(this, videoDeleted, json, entity);
        Objects.requireNonNull(existing);
        yv1 withFound = new yv1<>(existing, i71.d, onFound);
        qk0 onComplete = new qk0(this, videoDeleted, entity, json);
        lv1 stored = new yv1<>(withFound, onComplete, i71.c).l(v03.c_3);
        return new tv1<>(stored).j(new gk0(this, json, notify, entity));
    }

    @Override
    public final void updateMessage(String messageId) {
        lv1 message = videoMessageDao.findByMessageId(messageId);
        uk0 filter = new uk0(this, 1);
        Objects.requireNonNull(message);
        rv1 filtered = new rv1<>(message, filter);
        ok0 onSuccess = new ok0(this, 0);
        new yv1<>(filtered, onSuccess, i71.c).l(v03.c_3).j();
    }

    @Override
    public final y10 processPendingItems() {
        i01 items = i01.c(pendingItemStore.getEntries());
        int bufferSize = i01.m;
        n62.a(bufferSize, "bufferSize");
        u01 buffered = new u01<>(items, bufferSize);
        return new m01<>(buffered).b(new vx2(this, 7)).q(v03.c_3);
    }

    @Override
    public final y10 syncMessageChanges() {
        r62 messages = videoMessageDao.observeMessages();
        Objects.requireNonNull(messages);
        j82 wrapped = new j82<>(messages);
        pm filter = pm.s;
        l72 filtered = new l72<>(wrapped, filter);
        nl onNext = new nl(this, 4);
        i71.e onError = i71.d;
        i71.d onComplete = i71.c;
        r63 first = new y62<>(filtered, onNext, onError, onComplete).t();
        return new k20<>(first);
    }

    @Override
    public final y10 syncVideo(String messageId, String conversationId) {
        bj3.a("Syncing video with id %s", messageId);
        r63<MessageJson> message = getVideoMessage(messageId, conversationId);
        uw2 mapper = new uw2(this, 8);
        Objects.requireNonNull(message);
        z63 mapped = new z63<>(message, mapper);
        return new s20(mapped);
    }

    @Override
    public final void cacheMedia(String messageUri, String messageId) {
        HashMap map = new HashMap<>();
        map.put("message_uri", messageUri);
        map.put("message_id", messageId);
        androidx.work.b data = new androidx.work.b(map);
        androidx.work.b.c(data);
        n60.a constraintsBuilder = new n60.a();
        // Caching runs only under the CONNECTED constraint.
        constraintsBuilder.c = y32.CONNECTED;
        n60 constraints = new n60(constraintsBuilder);
        pa2 request = new pa2.a(MediaCacheWorker.class).d(data).c(constraints).b();
        jy3.E(context).h(request);
    }

    @Override
    public final void addLocalVideo(String conversationId, File file, UUID sessionId, MediaType location,
            DateTime timestamp) {
        // The session id fills both message id fields, so the local row is keyed by it. The
        // direction is written as the literal "sent".
        VideoEntity entity = new VideoEntity(sessionId.toString(), sessionId.toString(), conversationId,
                conversationStore.id(), "sent", timestamp, Uri.fromFile(file), MediaFiles.thumbnailUri(file),
                MessageKind.VIDEO, null);
        entity.sessionId = sessionId;
        if (location != null) {
            entity.latitude = location.getLatitude();
            entity.longitude = location.getLongitude();
        }
        appExecutors.diskIo.execute(new eb1(this, entity, 2));
    }

    @Override
    public final y10 cleanUpMessages() {
        x20 completion = new x20();
        return videoMessageDao.getAllMessages().k(new el(completion, 5)).j(new tk0(this, 1)).r(completion);
    }

    @Override
    public final void uploadItem(ListItem item) {
        VideoEntity entity = item.toVideoEntity(conversationStore.id());
        ListItem2 listItem = (ListItem2) item;
        MediaRecord record = new MediaRecord(listItem.conversationId, listItem.timestamp, listItem.file,
                listItem.thumbnail.toString(), listItem.sessionId, false);
        MediaType location;
        // A hidden location is dropped from the upload record even when the item carries one.
        if (listItem.locationHidden) {
            location = null;
        } else {
            location = listItem.location;
        }
        if (location != null) {
            record.latitude = location.getLatitude();
            record.longitude = location.getLongitude();
        }
        // A single-thread executor keeps the order: the first task finishes before the upload task
        // starts.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new kk0(this, entity, record, item));
        executor.execute(new dp2(this, record, 3));
    }

    @Override
    public final y10 markViewed(String messageId, String conversationId) {
        // Marking viewed combines two branches. One stores a pending event locally and runs the tq
        // action. The other posts a "viewed" event to the backend.
        VideoEntity2 event = VideoEntity2.create(messageId, conversationStore.id(), conversationId, 4);
        EventJson json = new EventJson("viewed", "", conversationId);
        r63 response = backendClient.postVideoEvent(messageId, json);
        hb1 onSuccess = new hb1(this, messageId, 3);
        Objects.requireNonNull(response);
        v63 handled = new v63<>(response, onSuccess);
        k20 remote = new k20<>(handled);
        tq action = new tq(this, conversationId, 3);
        h20 localAction = new h20(action);
        y10 insert = pendingEventDao.insert(VideoEntity2.toEntity(event));
        Objects.requireNonNull(insert);
        y10 local = y10.l(insert, localAction);
        return new z10(local, remote);
    }

    @Override
    public final i01<List<VideoWithDetails>> observeVideos(String conversationId) {
        i01 messages = this.videoMessageDao.observeConversationMessages(conversationId);
        n01 distinct = new n01<>(messages);
        VideoDetailsMapper mapper = detailsMapper;
        Objects.requireNonNull(mapper);
        tw2 mapFunction = new tw2(mapper, 10);
        a11 mapped = new a11<>(distinct, mapFunction);
        vq onNext = vq.m;
        i71.e onError = i71.d;
        return new o01<>(mapped, onError, onNext);
    }

    public VideoRepository2(Context context, LocalRoomDatabase database, VideoMessageDao videoMessageDao,
            PendingEventDao pendingEventDao, MediaRecordDao mediaRecordDao, PendingItemStore pendingItemStore,
            AppExecutors appExecutors, ConversationStore conversationStore, BackendClient backendClient,
            ConversationApi conversationApi, AppMonitor appMonitor, MessageCounter messageCounter) {
        this.context = context;
        this.database = database;
        this.videoMessageDao = videoMessageDao;
        this.pendingEventDao = pendingEventDao;
        this.mediaRecordDao = mediaRecordDao;
        this.pendingItemStore = pendingItemStore;
        this.appExecutors = appExecutors;
        this.conversationStore = conversationStore;
        this.backendClient = backendClient;
        this.conversationApi = conversationApi;
        this.appMonitor = appMonitor;
        this.messageCounter = messageCounter;
        // The details mapper is built here from the context and conversation store, not injected.
        detailsMapper = new VideoDetailsMapper(context, conversationStore);
    }

    public final void refreshMessages(String conversationId) {
        for (MediaRecord2 record : (List<MediaRecord2>) (List) videoMessageDao.getMessagesWithMedia(conversationId).b()) {
            VideoEntity video = record.video;
            String messageId = video.messageId;
            String conversationMessageId = video.conversationMessageId;
            database.p(new on(this, messageId, 3));
        }
    }

    public final y10 fetchAndStoreMessages(String conversationId, DateTime since) {
        // Fetching always starts at page 1.
        return fetchMessages(conversationId, since, 1).b(new uk0(this, 0));
    }

    @Override
    public final r63<MessageJson> getVideoMessage(String messageId, String conversationId) {
        return backendClient.getVideoMessage(messageId, conversationId);
    }

    @Override
    public final void savePendingEvent(VideoEntity2 event) {
        pendingEventDao.insertSync(VideoEntity2.toEntity(event));
    }

    @Override
    public final y10 fetchVideoMessage(String messageId, String conversationId) {
        r63 stored = backendClient.getVideoMessage(messageId, conversationId)
                .e(new pk0(this, messageId, conversationId));
        return new k20<>(stored);
    }

    @Override
    public final i01<Integer> observeVideoCount(String conversationId) {
        return videoMessageDao.observeConversationMessages(conversationId).d(uf.q).d(wf.p);
    }

    @Override
    public final void removeUpload(UUID sessionId) {
        mediaRecordDao.getBySessionId(sessionId).e(new c51(this, 3)).j();
    }

    @Override
    public final List<ListItem> toListItems(List<? extends VideoWithDetails> list, Conversation conversation,
            boolean forwarded) {
        // Forwarded lists use mode 2; all others use mode 1.
        int mode = forwarded ? 2 : 1;
        Conversation.Type type = conversation.getType();
        return j11.f(list).c(new ny2(this, 9)).j(new rk0(mode, type)).h();
    }

    @Override
    public final y10 loadLatestMessages(String conversationId) {
        return videoMessageDao.findLatestInConversation(conversationId).c(new VideoEntity())
                .g(new oy2(this, conversationId, 3));
    }

    @Override
    public final y10 performCleanup() {
        return y10.i(new yx2(this, 8));
    }

    @Override
    public final r62<Integer> observeUnseenCount(String conversationId) {
        return videoMessageDao.observeNewMessageCount(conversationId, conversationStore.id());
    }

    @Override
    public final y10 processConversationMessages(String conversationId) {
        return videoMessageDao.getMessagesWithMedia(conversationId).g(new sk0(this, 0));
    }

    @Override
    public final r62<Integer> observeMessageCount(String conversationId) {
        r62 counts = messageCounter.observeCount(conversationId);
        my2 mapper = new my2(this, conversationId, 3);
        Objects.requireNonNull(counts);
        return new z62<>(counts, mapper);
    }

    @Override
    public final y10 processPendingRemovals() {
        return videoMessageDao.getPendingRemovals().g(new tk0(this, 0));
    }

    @Override
    public final y10 fetchAllMessages(String conversationId) {
        // Passing Dates.EARLIEST as the start time requests the conversation from its beginning.
        return fetchAndStoreMessages(conversationId, Dates.EARLIEST);
    }

    @Override
    public final y10 syncConversation(String conversationId) {
        lv1 message = videoMessageDao.findInConversation(conversationId).e(new wp3(this, conversationId, 1));
        return new tv1<>(message);
    }

    @Override
    public final ConversationMember getMember(String conversationId, String memberId) {
        return (ConversationMember) database.memberDao().findMember(conversationId, memberId).i(uf.r).b();
    }

    @Override
    public final r63<ListItem> getListItem(String conversationId) {
        return videoMessageDao.getMessagesWithMedia(conversationId).f(xf.p).i(new vf(conversationId, 1));
    }
}
