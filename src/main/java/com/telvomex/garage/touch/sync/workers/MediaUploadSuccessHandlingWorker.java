/*
 * Records a finished media upload. After checking five input values it marks the upload row
 * completed and clears completed rows, runs UploadSuccessCallback on the stored conversation,
 * writes a COMPLETED/UPLOADED status entity, stores the server video and thumbnail URIs on the
 * video, and deletes the local file. All five presence checks come before the first write, so a
 * Failure for missing input leaves storage untouched. The conversationId field carries the input
 * id to UploadSuccessCallback, which receives this worker.
 */
package com.telvomex.garage.touch.sync.workers;

import android.content.Context;
import android.net.Uri;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telvomex.garage.touch.remote.BackendClient;

import io.reactivex.rxjava3.core.Maybe;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import unnamed.BaseEntityDao;
import unnamed.ConversationDao;
import unnamed.StatusRegistry;
import unnamed.TaskState;
import unnamed.UploadDaoBase;
import unnamed.UploadSuccessCallback;
import unnamed.VideoDao;
import unnamed.VideoEntity2;

public final class MediaUploadSuccessHandlingWorker extends Worker {
    public final BackendClient backendClient;
    public final ConversationDao conversationDao;
    public final VideoDao videoDao;
    public final BaseEntityDao videoStatusDao;
    public final UploadDaoBase videoUploadDao;
    /**
     * Starts as the empty string; doWork sets it from conversation_id before any use.
     */
    public String conversationId;

    @Override
    public final ListenableWorker.Result doWork() {
        Object uploadIdObj = getInputData().getKeyValueMap().get("upload_id");
        // -1 stands for a missing value: a non-Integer entry, such as one stored as a Long, also
        // leaves it at -1 and fails the work.
        int uploadId = -1;
        if(uploadIdObj instanceof Integer)
            uploadId = (Integer)uploadIdObj;

        if (uploadId == -1) {
            return new ListenableWorker.Result.Failure();
        }

        String conversationId = getInputData().getString("conversation_id");
        if (conversationId == null) {
            return new ListenableWorker.Result.Failure();
        }

        this.conversationId = conversationId;
        String mediaId = getInputData().getString("media_id");
        if (mediaId == null) {
            return new ListenableWorker.Result.Failure();
        }

        String userId = getInputData().getString("user_id");
        if (userId == null) {
            return new ListenableWorker.Result.Failure();
        }

        String sessionId = getInputData().getString("session_id");
        if (sessionId == null) {
            return new ListenableWorker.Result.Failure();
        }

        this.videoUploadDao.markCompleted(uploadId);
        this.videoUploadDao.deleteCompleted();

        Maybe<?> conversation = this.conversationDao.getConversation(this.conversationId);
        UploadSuccessCallback callback = new UploadSuccessCallback(this, this.conversationId, 2);
        Objects.requireNonNull(conversation);
        // The callback runs only when getConversation emits a value; an empty result completes
        // without calling it.
        conversation.doOnSuccess(callback).subscribe();

        VideoEntity2 videoStatus = VideoEntity2.create(
            mediaId,
            userId,
            this.conversationId,
            TaskState.COMPLETED,
            StatusRegistry.valueOf("UPLOADED")
        );

        BaseEntityDao videoStatusEntityDao = this.videoStatusDao;
        videoStatusEntityDao.insert(VideoEntity2.toEntity(videoStatus));

        // Both URIs are built by BackendClient from mediaId alone; videoDao stores them on the
        // video identified by mediaId and the session UUID.
        Uri videoUri = this.backendClient.getVideoUri(mediaId);
        Uri thumbnailUrl = this.backendClient.getVideoThumbnail(mediaId);
        // A session_id that is not a UUID throws IllegalArgumentException here, after the upload
        // rows and the status entity have already been written.
        UUID videoId = UUID.fromString(sessionId);
        this.videoDao.updateVideoUris(mediaId, videoId, videoUri, thumbnailUrl);

        String fileUriString = getInputData().getString("file_uri_string");
        if (fileUriString != null) {
            // The input is used as a plain file path, not parsed as a URI. A failed delete is only
            // logged, and the work still reports Success.
            File videoFile = new File(fileUriString);
            boolean isFileDeleted = videoFile.delete();
            if (!isFileDeleted) {
                Timber.w("Could not clean up video file '%s", videoFile.getAbsolutePath());
            }
        }

        return new ListenableWorker.Result.Success();
    }

    public MediaUploadSuccessHandlingWorker(Context context, WorkerParameters workerParameters, BackendClient client, ConversationDao conversationDao, VideoDao videoDao, BaseEntityDao videoStatusDao, UploadDaoBase videoUploadDao) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(conversationDao, "conversationDao");
        Intrinsics.checkNotNullParameter(videoDao, "videoDao");
        Intrinsics.checkNotNullParameter(videoStatusDao, "videoStatusDao");
        Intrinsics.checkNotNullParameter(videoUploadDao, "videoUploadDao");
        this.backendClient = client;
        this.conversationDao = conversationDao;
        this.videoDao = videoDao;
        this.videoStatusDao = videoStatusDao;
        this.videoUploadDao = videoUploadDao;
        this.conversationId = "";
    }
}
