package unnamed;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.apis.ConversationApi;
import com.telvomex.garage.touch.remote.json.EventJson;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.remote.json.RemoteConversationWithMessages;
import com.telvomex.garage.touch.sync.workers.ForwardMessageSuccessHandlingWorker;
import com.telvomex.garage.touch.sync.workers.ForwardMessageWorker;
import com.telvomex.garage.touch.sync.workers.MediaCacheWorker;
import com.telvomex.garage.touch.sync.workers.MediaUploadSuccessHandlingWorker;
import com.telvomex.garage.touch.sync.workers.MediaUploadWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import timber.log.Timber;

/**
 * Video message repository. It ties the Room database and DAOs, the backend client and the
 * background workers together. Most methods return a deferred result built from DAO or backend
 * calls.
 */
public final class VideoRepository2 implements VideoRepository {
    public final Context context;
    public LocalRoomDatabase database;
    public VideoDao videoDao;
    public BaseEntityDao statusDao;
    public UploadDaoBase uploadDao;
    public ConversationDao conversationDao;
    public final AppExecutors appExecutors;
    public final ConversationStore conversationStore;
    public final BackendClient backendClient;
    public final ConversationApi conversationApi;
    public final AppEventBus appMonitor;
    public final UnseenCounter messageCounter;
    public final ConversationItemMapper detailsMapper;

    @Override
    public final void repostItem(ListItem item) {
        VideoEntity entity = item.toVideoEntity(conversationStore.id());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The video row is stored first (in a transaction), then the message is forwarded to the
        // item's conversation; the single thread keeps that order.
        executor.execute(new TaskRunnable(this, entity, item, 1));
        String[] conversationIds = {item.conversationId()};
        executor.execute(() -> forwardMessage(item.messageId(), conversationIds));
        executor.shutdown();
    }

    @Override
    public final void queueUpload(String conversationId, File file, UUID sessionId, String invitees,
            Location location, DateTime timestamp) {
        // The thumbnail location is derived from the video file itself.
        String thumbnailUri = VideoFrameLoader.buildFrameUri(file).toString();
        MediaRecord record = new MediaRecord(conversationId, timestamp, file, thumbnailUri, sessionId, false);
        record.mimeType = invitees;
        // Location is optional. Without it, the record's coordinates stay unset.
        if (location != null) {
            record.latitude = location.getLatitude();
            record.longitude = location.getLongitude();
        }
        // The record is written on the disk executor, so this method returns before the record is
        // stored; its row id then names the upload work.
        appExecutors.diskIo.execute(() -> {
            record.index = (int) uploadDao.insert(record);
            enqueueUpload(record);
        });
    }

    @Override
    public final Completable retryPendingUploads() {
        return uploadDao.getIncompleteUploads()
                .flattenAsFlowable(records -> records)
                .doOnNext(this::enqueueUpload)
                .ignoreElements();
    }

    @Override
    public final Completable loadMessage(String messageId, String conversationId) {
        // A message that is not stored yet is fetched from the backend and stored.
        Maybe<VideoEntity> message = videoDao.getVideoInConversation(messageId, conversationId);
        Maybe<VideoEntity> resolved = message.switchIfEmpty(Maybe.defer(
                () -> fetchVideoMessage(messageId, conversationId).toMaybe()));
        return resolved.ignoreElement().subscribeOn(Schedulers.io());
    }

    @Override
    public final void forwardMessage(String messageId, String[] conversationIds) {
        // These key names must stay in step with whatever reads this worker input.
        HashMap map = new HashMap<>();
        map.put("conversation_ids", conversationIds);
        map.put("message_id", messageId);
        Data data = new Data.Builder().putAll(map).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ForwardMessageWorker.class).setInputData(data).build();
        // The success handler runs after the forward, once per target conversation (it reads one
        // id under conversation_ids). A forward stores no local row of its own upload session, so
        // message_UUID is a new one: only the forwarder's UPLOADED status is stored.
        List<OneTimeWorkRequest> successRequests = new ArrayList<>();
        for (String conversationId : conversationIds) {
            HashMap successMap = new HashMap<>();
            successMap.put("message_id", messageId);
            successMap.put("conversation_ids", conversationId);
            successMap.put("message_UUID", UUID.randomUUID().toString());
            successMap.put("user_id", conversationStore.id());
            successRequests.add(new OneTimeWorkRequest.Builder(ForwardMessageSuccessHandlingWorker.class)
                    .setInputData(new Data.Builder().putAll(successMap).build()).build());
        }
        // Unlike uploads and media caching, forwarding is queued without a CONNECTED constraint.
        WorkManager.getInstance(context).beginWith(request).then(successRequests).enqueue();
    }

    @Override
    public final void cleanUpConversation(String conversationId) {
        Completable.fromAction(() -> videoDao.deleteByConversation(conversationId))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public final Flowable<RemoteConversationWithMessages> fetchMessages(String conversationId, DateTime since, int page) {
        // Only "video" messages are requested, for the given page and start time.
        // Each page is followed by the next one while the response has a next URL.
        return conversationApi.getConversationMessages(conversationId, page, "video", since, true)
                .toFlowable()
                .concatMap(new ConversationPageMapper(this, conversationId, since, page));
    }

    public final void enqueueUpload(MediaRecord record) {
        int uploadId = record.index;
        // A retried record has its failed flag cleared before it is queued again.
        if (record.uploaded) {
            uploadDao.updateFailed(false, uploadId);
        }
        String userId = conversationStore.id();
        String absolutePath = record.file.getAbsolutePath();
        Double latitude = record.latitude;
        Double longitude = record.longitude;
        String invitees = record.mimeType;
        // Invitees are stored as one comma-joined string. For example, "a,b" becomes ["a", "b"].
        // Null gives an empty array. Java's split turns "" into [""], not an empty array.
        String[] inviteeIds = invitees != null ? invitees.split(",") : new String[0];
        String conversationId = record.title;
        String sessionId = record.uuid.toString();
        // The 'Z' is quoted, so the formatter writes it as a literal character; the time is
        // printed in UTC.
        String formattedTimestamp = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC()
                .print(record.createdAt);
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
        Data uploadData = new Data.Builder().putAll(map).build();
        // The upload waits for the CONNECTED constraint. The success handler below has no
        // constraints of its own.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest uploadRequest = new OneTimeWorkRequest.Builder(MediaUploadWorker.class)
                .addTag("upload_work").setInputData(uploadData).setConstraints(constraints).build();
        HashMap successMap = new HashMap<>();
        // upload_id equals the record id, which is also the unique work name below.
        successMap.put("upload_id", uploadId);
        successMap.put("file_uri_string", absolutePath);
        successMap.put("conversation_id", conversationId);
        successMap.put("user_id", userId);
        successMap.put("session_id", sessionId);
        Data successData = new Data.Builder().putAll(successMap).build();
        OneTimeWorkRequest successRequest = new OneTimeWorkRequest.Builder(MediaUploadSuccessHandlingWorker.class)
                .setInputData(successData).build();
        WorkManager workManager = WorkManager.getInstance(context);
        // The record id doubles as the unique name of the upload chain, so each record maps to one
        // named chain.
        // A chain still pending is kept.
        String uniqueName = String.valueOf(uploadId);
        Objects.requireNonNull(workManager);
        // The upload runs first; the success handler is chained after it under the upload's id.
        // This runs later on the main thread, after enqueueUpload has returned and the chain is queued.
        // A failed upload marks its record failed.
        workManager.beginUniqueWork(uniqueName, ExistingWorkPolicy.KEEP, uploadRequest).then(successRequest).enqueue()
                .getResult().addListener(() -> {
                    LiveData<WorkInfo> workInfo = workManager.getWorkInfoByIdLiveData(uploadRequest.getId());
                    workInfo.observeForever(new Observer<WorkInfo>() {
                        @Override
                        public void onChanged(WorkInfo info) {
                            new Thread(new ResultDispatcher2(VideoRepository2.this, info, record)).start();
                            // Null means a chain kept from before handles this record.
                            if (info == null || info.getState().isFinished()) {
                                workInfo.removeObserver(this);
                            }
                        }
                    });
                }, new Handler(Looper.getMainLooper())::post);
    }

    public final Completable saveRemoteMessage(MessageJson json, boolean notify) {
        boolean videoDeleted = Boolean.TRUE.equals(json.videoIsDeleted);
        String messageId = json.messageId();
        Preconditions.checkNotNull(messageId);
        // The playback URI is the backend video URI with ".mobile" appended, so ".../id" becomes
        // ".../id.mobile".
        Uri videoUri = Uri.parse(backendClient.getVideoUri(messageId).toString() + ".mobile");
        Uri videoThumbnail = backendClient.getVideoThumbnail(messageId);
        // A message counts as sent only when its author is the current user. Everything else is
        // received.
        Author direction = conversationStore.id().equals(json.authorId())
                ? Author.DIRECTION_SENT : Author.DIRECTION_RECEIVED;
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
        // The existing local row is found by message (video) id and conversation id. A stored row
        // is updated, or removed when the server deleted the video; a new one is inserted unless
        // it is deleted already, or unless it is a video sent from here whose row is still keyed by
        // its upload session (the upload's success handling has not run yet): that row becomes it.
        Maybe<VideoEntity> existing = videoDao.getVideoInConversation(entity.videoId, entity.conversationId);
        Maybe<VideoEntity> stored = existing
                .doOnSuccess(found -> {
                    if (videoDeleted) {
                        removeLocalVideo(found.videoId);
                    } else {
                        entity.id = found.id;
                        videoDao.update(entity);
                    }
                })
                .doOnComplete(() -> {
                    if (!videoDeleted) {
                        UUID session = uploadSessionOf(entity);
                        if (session == null) {
                            videoDao.insert(entity);
                            // A new received video's media is cached (MediaCacheWorker) for the
                            // players, which read that cache first.
                            if (direction == Author.DIRECTION_RECEIVED) {
                                cacheMedia(videoUri.toString(), messageId);
                            }
                        } else {
                            videoDao.updateVideoUris(entity.videoId, session, entity.videoUri, entity.thumbUri);
                            videoDao.updateMessageIdBySession(entity.messageId, session, entity.videoId);
                        }
                    }
                })
                .subscribeOn(Schedulers.io());
        // A new received video counts as unseen when the caller asks for it.
        return stored.ignoreElement().andThen(Completable.fromAction(() -> {
            if (notify && !videoDeleted && direction == Author.DIRECTION_RECEIVED) {
                messageCounter.increment(entity.conversationId);
            }
        }));
    }

    /**
     * The upload session of a sent video whose upload has finished but is not marked completed
     * yet: the upload of the conversation whose result names the video. Null for any other video.
     */
    private UUID uploadSessionOf(VideoEntity video) throws Exception {
        if (!Author.DIRECTION_SENT.value.equals(video.direction)) {
            return null;
        }
        for (MediaRecord record : uploadDao.getIncompleteUploads().blockingGet()) {
            if (!video.conversationId.equals(record.title)) {
                continue;
            }
            // The record's id names its upload chain (enqueueUpload).
            for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork(String.valueOf(record.index)).get()) {
                if (video.videoId.equals(info.getOutputData().getString("media_id"))) {
                    return record.uuid;
                }
            }
        }
        return null;
    }

    /** Deletes a video row with its statuses. */
    public final void removeLocalVideo(String videoId) {
        database.runInTransaction(() -> {
            statusDao.deleteByVideo(videoId);
            videoDao.deleteByVideoId(videoId);
        });
    }

    @Override
    public final void updateMessage(String messageId) {
        // A stored message is fetched again from the backend and stored over the old row.
        videoDao.getVideo(messageId)
                .flatMapCompletable(video -> fetchVideoMessage(video.videoId, video.conversationId))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::e);
    }

    @Override
    public final Completable processPendingItems() {
        // Every status event still waiting is posted to the backend, then marked completed.
        return videoDao.getPendingEvents()
                .flattenAsFlowable(events -> events)
                .concatMapCompletable(this::sendEvent)
                .subscribeOn(Schedulers.io());
    }

    /** Posts one status event and marks the video's statuses up to it as sent. */
    private Completable sendEvent(VideoEventEntity event) {
        String type;
        if (event.status == UploadStatus.WATCHED || event.status == UploadStatus.WATCHED_ACK) {
            type = "viewed";
        } else if (event.status == UploadStatus.DELETED) {
            type = "deleted";
        } else if (event.status == UploadStatus.DELETED_ACK) {
            type = "deleted_ack";
        } else {
            type = "delivered";
        }
        return backendClient.postVideoEvent(event.videoId, new EventJson(type, "", event.conversationId))
                .ignoreElement()
                .andThen(Completable.fromAction(() -> statusDao.completeVideo(event.videoId, event.status)));
    }

    @Override
    public final Completable syncMessageChanges() {
        // Waits for the first non-empty batch of watched-or-later events and sends it.
        return videoDao.observePendingEvents()
                .distinctUntilChanged()
                .filter(events -> !events.isEmpty())
                .firstOrError()
                .flatMapCompletable(events -> Flowable.fromIterable(events).concatMapCompletable(this::sendEvent));
    }

    @Override
    public final Completable syncVideo(String messageId, String conversationId) {
        Timber.d("Syncing video with id %s", messageId);
        return getVideoMessage(messageId, conversationId)
                .flatMapCompletable(message -> saveRemoteMessage(message, true))
                .onErrorComplete();
    }

    @Override
    public final void cacheMedia(String messageUri, String messageId) {
        HashMap map = new HashMap<>();
        map.put("message_uri", messageUri);
        map.put("message_id", messageId);
        Data data = new Data.Builder().putAll(map).build();
        // Caching runs only under the CONNECTED constraint.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MediaCacheWorker.class)
                .setInputData(data).setConstraints(constraints).build();
        WorkManager.getInstance(context).enqueue(request);
    }

    @Override
    public final void addLocalVideo(String conversationId, File file, UUID sessionId, Location location,
            DateTime timestamp) {
        // The session id fills both message id fields, so the local row is keyed by it. The
        // direction is written as the literal "sent".
        VideoEntity entity = new VideoEntity(sessionId.toString(), sessionId.toString(), conversationId,
                conversationStore.id(), "sent", timestamp, Uri.fromFile(file), VideoFrameLoader.buildFrameUri(file),
                MessageKind.VIDEO, null);
        entity.sessionId = sessionId;
        if (location != null) {
            entity.latitude = location.getLatitude();
            entity.longitude = location.getLongitude();
        }
        appExecutors.diskIo.execute(() -> videoDao.insert(entity));
    }

    @Override
    public final Completable cleanUpMessages() {
        // Removes the videos deleted on the server, then the finished uploads.
        return processPendingRemovals().andThen(performCleanup());
    }

    @Override
    public final void uploadItem(ListItem item) {
        VideoEntity entity = item.toVideoEntity(conversationStore.id());
        MediaRecord record = new MediaRecord(item.conversationId(), item.timestamp(), item.videoFile(),
                item.thumbUri().toString(), item.videoSessionId(), false);
        PageState location;
        // A hidden location is dropped from the upload record even when the item carries one.
        if (item.isPreviewLocationDisabled()) {
            location = null;
        } else {
            location = item.getLocation();
        }
        if (location != null) {
            record.latitude = location.latitude;
            record.longitude = location.longitude;
        }
        // A single-thread executor keeps the order: the rows are stored before the upload task
        // starts.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new SyncRunnable(this, entity, record, item));
        executor.execute(() -> enqueueUpload(record));
        executor.shutdown();
    }

    @Override
    public final Completable markViewed(String messageId, String conversationId) {
        // Marking viewed combines two branches. One stores a pending WATCHED event locally and
        // clears the conversation's unseen count. The other posts a "viewed" event to the backend.
        VideoEntity2 event = VideoEntity2.create(messageId, conversationStore.id(), conversationId,
                UploadStatus.WATCHED.ordinal() + 1);
        EventJson json = new EventJson("viewed", "", conversationId);
        Completable remote = backendClient.postVideoEvent(messageId, json)
                .doOnSuccess(response -> statusDao.completeVideo(messageId, UploadStatus.WATCHED))
                .ignoreElement();
        Completable insert = statusDao.observeInsert(VideoEntity2.toEntity(event));
        Completable local = Completable.concatArray(insert,
                Completable.fromAction(() -> messageCounter.clear(conversationId)));
        return Completable.mergeArray(local, remote);
    }

    @Override
    public final Flowable<List<VideoWithDetails>> observeVideos(String conversationId) {
        return videoDao.observeVideosInConversation(conversationId)
                .distinctUntilChanged()
                .doOnError(Timber::e);
    }

    public VideoRepository2(Context context, LocalRoomDatabase database, VideoDao videoDao,
            BaseEntityDao statusDao, UploadDaoBase uploadDao, ConversationDao conversationDao,
            AppExecutors appExecutors, ConversationStore conversationStore, BackendClient backendClient,
            ConversationApi conversationApi, AppEventBus appMonitor, UnseenCounter messageCounter) {
        this.context = context;
        this.database = database;
        this.videoDao = videoDao;
        this.statusDao = statusDao;
        this.uploadDao = uploadDao;
        this.conversationDao = conversationDao;
        this.appExecutors = appExecutors;
        this.conversationStore = conversationStore;
        this.backendClient = backendClient;
        this.conversationApi = conversationApi;
        this.appMonitor = appMonitor;
        this.messageCounter = messageCounter;
        // The details mapper is built here from the context and conversation store, not injected.
        detailsMapper = new ConversationItemMapper(new Loader(conversationStore, context));
    }

    /** The stored videos of a conversation with their relations, newest first. */
    private Single<List<VideoWithDetails>> getMessagesWithMedia(String conversationId) {
        return videoDao.observeVideosInConversation(conversationId).firstOrError();
    }

    public final void refreshMessages(String conversationId) {
        for (VideoWithDetails record : getMessagesWithMedia(conversationId).blockingGet()) {
            updateMessage(record.video.videoId);
        }
    }

    public final Completable fetchAndStoreMessages(String conversationId, DateTime since) {
        // Fetching always starts at page 1; the video messages of every page are stored.
        return fetchMessages(conversationId, since, 1)
                .concatMapIterable(page -> page.messages != null ? page.messages : new ArrayList<MessageJson>())
                .filter(MessageJson::isVideo)
                .concatMapCompletable(message -> saveRemoteMessage(message, false));
    }

    @Override
    public final Single<MessageJson> getVideoMessage(String messageId, String conversationId) {
        // The client's first parameter is the media id (its name says otherwise).
        return backendClient.getVideoMessage(messageId, conversationId);
    }

    @Override
    public final void savePendingEvent(VideoEntity2 event) {
        statusDao.insert(VideoEntity2.toEntity(event));
    }

    @Override
    public final Completable fetchVideoMessage(String messageId, String conversationId) {
        return getVideoMessage(messageId, conversationId)
                .flatMapCompletable(message -> saveRemoteMessage(message, false));
    }

    @Override
    public final Flowable<Integer> observeVideoCount(String conversationId) {
        return videoDao.observeVideosInConversation(conversationId).map(List::size).distinctUntilChanged();
    }

    @Override
    public final void removeUpload(UUID sessionId) {
        // The upload chain is cancelled and its row removed.
        uploadDao.observeUploadBySessionId(sessionId)
                .doOnSuccess(record -> {
                    WorkManager.getInstance(context).cancelUniqueWork(String.valueOf(record.index));
                    uploadDao.markCompleted(record.index);
                    uploadDao.deleteCompleted();
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public final List<ListItem> toListItems(List<? extends VideoWithDetails> list, RawContact conversation,
            boolean forwarded) {
        // Forwarded lists use mode 2; all others use mode 1.
        int mode = forwarded ? 2 : 1;
        VideoItemMapper mapper = new VideoItemMapper(mode, conversation.statusType());
        List<ListItem> items = new ArrayList<>(list.size());
        for (VideoWithDetails details : list) {
            // A video shows once its conversation and the member who is its author are stored:
            // ConversationItemMapper names the author from the members.
            if (details.video != null && details.conversation != null && Iterables.any(
                    details.conversation.participants, member -> member.userId.equalsIgnoreCase(details.video.authorId))) {
                items.add((ListItem) mapper.apply(new JoinedVideo((VideoWithStatusItem) detailsMapper.apply(details))));
            }
        }
        return items;
    }

    @Override
    public final Completable loadLatestMessages(String conversationId) {
        // Fetches what came after the newest stored video, or everything when none is stored.
        return videoDao.getLatestVideo(conversationId).defaultIfEmpty(new VideoEntity())
                .flatMapCompletable(latest -> fetchAndStoreMessages(conversationId,
                        latest.timestamp != null ? latest.timestamp : Dates.EARLIEST));
    }

    @Override
    public final Completable performCleanup() {
        return Completable.fromAction(() -> uploadDao.deleteCompleted());
    }

    @Override
    public final Observable<Integer> observeUnseenCount(String conversationId) {
        return videoDao.observeUnwatchedCount(conversationId, conversationStore.id());
    }

    @Override
    public final Completable processConversationMessages(String conversationId) {
        // Uploads of the conversation that have not completed are queued again.
        return getMessagesWithMedia(conversationId).flatMapCompletable(videos -> Completable.fromAction(() -> {
            for (VideoWithDetails details : videos) {
                if (details.upload != null && !details.upload.flagged) {
                    enqueueUpload(details.upload);
                }
            }
        }));
    }

    @Override
    public final Observable<Integer> observeMessageCount(String conversationId) {
        // The unseen count of the conversation; a negative stored count shows as 0.
        return messageCounter.observe(conversationId).map(count -> Math.max(count, 0));
    }

    @Override
    public final Completable processPendingRemovals() {
        // Videos with a DELETED event are removed locally.
        return videoDao.getPendingEvents().flatMapCompletable(events -> Completable.fromAction(() -> {
            for (VideoEventEntity event : events) {
                if (event.status == UploadStatus.DELETED) {
                    removeLocalVideo(event.videoId);
                }
            }
        }));
    }

    @Override
    public final Completable fetchAllMessages(String conversationId) {
        // Passing Dates.EARLIEST as the start time requests the conversation from its beginning.
        return fetchAndStoreMessages(conversationId, Dates.EARLIEST);
    }

    @Override
    public final Completable syncConversation(String conversationId) {
        // A conversation with stored videos loads what came after the newest one.
        return videoDao.getLatestVideo(conversationId)
                .flatMapCompletable(latest -> fetchAndStoreMessages(conversationId, latest.timestamp));
    }

    @Override
    public final ParticipantEntity getMember(String conversationId, String memberId) {
        return conversationDao.findMember(memberId, conversationId).blockingGet();
    }

    @Override
    public final Single<ListItem> getListItem(String conversationId) {
        // The newest video of the conversation as a list item.
        return getMessagesWithMedia(conversationId)
                .filter(videos -> !videos.isEmpty())
                .toSingle()
                .map(videos -> (ListItem) new VideoItemMapper(1, RawContact.StatusType.ACTIVE)
                        .apply(new JoinedVideo((VideoWithStatusItem) detailsMapper.apply(videos.get(0)))));
    }

    @Override
    public final Completable refresh() {
        // Every stored conversation loads the messages after its newest stored video.
        return conversationDao.getAll().firstOrError()
                .flattenAsFlowable(conversations -> conversations)
                .concatMapCompletable(conversation -> loadLatestMessages(conversation.conversation.id));
    }

    @Override
    public final Completable sendVideo(String groupId, File video, boolean locationEnabled) {
        // The video is stored as a local message of the group and queued for upload. No location
        // source is wired to this repository, so the upload goes without coordinates.
        return Completable.fromAction(() -> {
            UUID sessionId = UUID.randomUUID();
            DateTime now = DateTime.now();
            addLocalVideo(groupId, video, sessionId, null, now);
            queueUpload(groupId, video, sessionId, null, null, now);
        });
    }

    @Override
    public final VideoRecord find(String videoId, String conversationId) {
        VideoEntity video = videoDao.getVideoInConversation(videoId, conversationId).blockingGet();
        return video != null ? VideoItem.from(video) : null;
    }

    @Override
    public final Completable markReceived(String videoId, String conversationId) {
        // A DELIVERED status of the current user, sent to the server by the status sync.
        VideoEntity2 event = VideoEntity2.create(videoId, conversationStore.id(), conversationId,
                UploadStatus.DELIVERED.ordinal() + 1);
        return statusDao.observeInsert(VideoEntity2.toEntity(event));
    }

    @Override
    public final Completable markForDeletion(String videoId) {
        // A DELETED status of the current user for the stored video, sent by the status sync.
        return videoDao.getVideo(videoId).flatMapCompletable(video -> statusDao.observeInsert(
                VideoEntity2.toEntity(VideoEntity2.create(videoId, conversationStore.id(), video.conversationId,
                        UploadStatus.DELETED.ordinal() + 1))));
    }

    @Override
    public final Completable delete(String videoId, String conversationId) {
        return Completable.fromAction(() -> {
            if (conversationId == null
                    || videoDao.getVideoInConversation(videoId, conversationId).blockingGet() != null) {
                removeLocalVideo(videoId);
            }
        });
    }

    /** Uploads still waiting are queued again. */
    @Override
    public final Completable getVideos() {
        return retryPendingUploads();
    }

    /** New messages of every conversation. */
    @Override
    public final Completable getMessages() {
        return refresh();
    }

    /** Pending status events go to the server. */
    @Override
    public final Completable getStatuses() {
        return processPendingItems();
    }

    /** Videos deleted on the server are removed. */
    @Override
    public final Completable getPendingMessages() {
        return processPendingRemovals();
    }

    @Override
    public final Completable syncConversationVideos(String conversationId) {
        return loadLatestMessages(conversationId);
    }

    @Override
    public final Completable syncOutgoing() {
        return Completable.mergeArray(retryPendingUploads(), processPendingItems());
    }

    @Override
    public final Completable syncIncoming() {
        return refresh();
    }
}
