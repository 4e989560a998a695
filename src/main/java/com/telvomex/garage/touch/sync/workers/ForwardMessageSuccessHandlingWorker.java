package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telvomex.garage.touch.remote.BackendClient;

import java.util.Objects;
import java.util.UUID;

import unnamed.BaseEntityDao;
import unnamed.ErrorLogger;
import unnamed.ForwardMessageCallback;
import unnamed.ThrowableConsumer;
import unnamed.VideoDao;
import unnamed.hp3;
import unnamed.r63;
import unnamed.s60;
import unnamed.v63;

/**
 * Fetches a forwarded message and passes it, together with every input value, to
 * ForwardMessageCallback.
 */
public final class ForwardMessageSuccessHandlingWorker extends Worker {
    public final VideoDao videoDao;
    public final BaseEntityDao videoStatusDao;
    public final BackendClient backendClient;

    @Override
    public final ListenableWorker.Result doWork() {
        // All four inputs are required. If any is missing, the work ends in Failure before a
        // request is made.
        String messageId = this.mWorkerParams.mInputData.getString("message_id");
        if (messageId == null) {
            return new ListenableWorker.Result.Failure();
        }
        // This worker reads conversation_ids as a single string, while ForwardMessageWorker reads
        // the same key as a String array.
        String conversationIdsJson = this.mWorkerParams.mInputData.getString("conversation_ids");
        if (conversationIdsJson == null) {
            return new ListenableWorker.Result.Failure();
        }
        String messageUuidString = this.mWorkerParams.mInputData.getString("message_UUID");
        if (messageUuidString == null) {
            return new ListenableWorker.Result.Failure();
        }
        // UUID.fromString throws IllegalArgumentException on a malformed value. Unlike a missing
        // key, that case is not turned into Failure here.
        UUID messageUuid = UUID.fromString(messageUuidString);
        String userId = this.mWorkerParams.mInputData.getString("user_id");
        if (userId == null) {
            return new ListenableWorker.Result.Failure();
        }

        r63 fetchVideoMessage = backendClient.getVideoMessage(messageId, conversationIdsJson);
        ForwardMessageCallback handleSuccessFunc = new ForwardMessageCallback(this, messageUuid, messageId, userId, conversationIdsJson);
        Objects.requireNonNull(fetchVideoMessage);
        r63 processSuccessAndFetchVideoMessage = new v63<>(fetchVideoMessage, handleSuccessFunc);
        ThrowableConsumer onSuccess = ThrowableConsumer.FORWARD_MESSAGE_CONSUMER;
        ErrorLogger onError = ErrorLogger.INSTANCE;
        s60 observer = new s60<>(onSuccess, onError);
        processSuccessAndFetchVideoMessage.a(observer);

        // Success is returned as soon as the chain is subscribed. The chain's outcome reaches only
        // the s60 observer and never changes this result.
        return new ListenableWorker.Result.Success();
    }

    public ForwardMessageSuccessHandlingWorker(Context context, WorkerParameters workerParameters, VideoDao videoDao, BaseEntityDao videoStatusDao, BackendClient backendClient) {
        super(context, workerParameters);
        hp3.h(context, "context");
        hp3.h(workerParameters, "workerParameters");
        hp3.h(videoDao, "videoDao");
        hp3.h(videoStatusDao, "videoStatusDao");
        hp3.h(backendClient, "backendClient");
        this.videoDao = videoDao;
        this.videoStatusDao = videoStatusDao;
        this.backendClient = backendClient;
    }
}
