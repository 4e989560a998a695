package com.telvomex.garage.touch.sync.workers;

import android.content.Context;
import android.net.Uri;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telvomex.garage.touch.remote.BackendClient;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

import unnamed.BaseEntityDao;
import unnamed.ConversationDao;
import unnamed.Logger2;
import unnamed.StatusRegistry;
import unnamed.TaskState;
import unnamed.UploadDaoBase;
import unnamed.UploadSuccessCallback;
import unnamed.VideoDao;
import unnamed.VideoEntity2;
import unnamed.hp3;
import unnamed.i71;
import unnamed.lv1;
import unnamed.yv1;

/**
 * Records a finished upload: it removes the upload row, updates the conversation, stores an
 * UPLOADED status and points the video row at the server copy.
 */
public final class MediaUploadSuccessHandlingWorker extends Worker {
    public final BackendClient backendClient;
    public final ConversationDao conversationDao;
    public final VideoDao videoDao;
    public final BaseEntityDao videoStatusDao;
    public final UploadDaoBase videoUploadDao;
    public String conversationId;

    @Override
    public final ListenableWorker.Result doWork() {
        // upload_id must be stored as an Integer. If it is absent or of another type, the value
        // becomes -1 and the work ends in Failure, so -1 cannot be used as a real id.
        Object uploadIdObj = this.mWorkerParams.mInputData.mValues.get("upload_id");
        int uploadId = -1;
        if(uploadIdObj instanceof Integer)
            uploadId = (Integer)uploadIdObj;

        if (uploadId == -1) {
            return new ListenableWorker.Result.Failure();
        }

        String conversationId = this.mWorkerParams.mInputData.getString("conversation_id");
        if (conversationId == null) {
            return new ListenableWorker.Result.Failure();
        }

        // The id is kept in a field because the following steps read this.conversationId. Until
        // this line the field holds the empty string set in the constructor.
        this.conversationId = conversationId;
        String mediaId = this.mWorkerParams.mInputData.getString("media_id");
        if (mediaId == null) {
            return new ListenableWorker.Result.Failure();
        }

        String userId = this.mWorkerParams.mInputData.getString("user_id");
        if (userId == null) {
            return new ListenableWorker.Result.Failure();
        }

        String sessionId = this.mWorkerParams.mInputData.getString("session_id");
        if (sessionId == null) {
            return new ListenableWorker.Result.Failure();
        }

        // The upload row is deleted before the remaining writes, so if anything below throws, the
        // row is already gone.
        this.videoUploadDao.deleteUpload(uploadId);

        lv1 conversation = this.conversationDao.getConversation(this.conversationId);
        UploadSuccessCallback callback = new UploadSuccessCallback(this, this.conversationId, 2);
        Objects.requireNonNull(conversation);
        new yv1<>(conversation, callback, i71.c).j();

        VideoEntity2 videoStatus = VideoEntity2.create(
            mediaId,
            userId,
            this.conversationId,
            TaskState.COMPLETED,
            StatusRegistry.valueOf("UPLOADED")
        );

        BaseEntityDao videoStatusEntityDao = this.videoStatusDao;
        videoStatusEntityDao.insert(VideoEntity2.toEntity(videoStatus));

        Uri videoUri = this.backendClient.getVideoUri(mediaId);
        Uri thumbnailUrl = this.backendClient.getVideoThumbnail(mediaId);
        // session_id is parsed only here, after the status insert. A malformed value throws with
        // the earlier writes already made.
        UUID videoId = UUID.fromString(sessionId);
        this.videoDao.updateUploadedVideo(mediaId, videoId, videoUri, thumbnailUrl);

        String fileUriString = this.mWorkerParams.mInputData.getString("file_uri_string");
        // The local file is optional. If deleting it fails, the failure is only logged and the
        // result stays Success.
        if (fileUriString != null) {
            File videoFile = new File(fileUriString);
            boolean isFileDeleted = videoFile.delete();
            if (!isFileDeleted) {
                Logger2.warn("Could not clean up video file '%s", videoFile.getAbsolutePath());
            }
        }

        return new ListenableWorker.Result.Success();
    }

    public MediaUploadSuccessHandlingWorker(Context context, WorkerParameters workerParameters, BackendClient client, ConversationDao conversationDao, VideoDao videoDao, BaseEntityDao videoStatusDao, UploadDaoBase videoUploadDao) {
        super(context, workerParameters);
        hp3.h(context, "context");
        hp3.h(workerParameters, "workerParameters");
        hp3.h(client, "client");
        hp3.h(conversationDao, "conversationDao");
        hp3.h(videoDao, "videoDao");
        hp3.h(videoStatusDao, "videoStatusDao");
        hp3.h(videoUploadDao, "videoUploadDao");
        this.backendClient = client;
        this.conversationDao = conversationDao;
        this.videoDao = videoDao;
        this.videoStatusDao = videoStatusDao;
        this.videoUploadDao = videoUploadDao;
        this.conversationId = "";
    }
}
