/*
 * Completes a forward on the worker thread. It reads four required input strings, fetches the
 * forwarded video message from BackendClient, and runs ForwardMessageCallback and then the shared
 * FORWARD_MESSAGE_CONSUMER on the result, blocking until the chain ends. The callback gets this
 * worker and the ids, so the DAO fields are reachable from it. Missing input is a final Failure;
 * any failure of the fetch or the callbacks is retried.
 */
package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.json.MessageJson;

import io.reactivex.rxjava3.core.Single;

import java.util.Objects;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BaseEntityDao;
import unnamed.ErrorLogger;
import unnamed.ForwardMessageCallback;
import unnamed.ThrowableConsumer;
import unnamed.VideoDao;

public final class ForwardMessageSuccessHandlingWorker extends Worker {
    public final VideoDao videoDao;
    public final BaseEntityDao videoStatusDao;
    public final BackendClient backendClient;

    @Override
    public final ListenableWorker.Result doWork() {
        String messageId = getInputData().getString("message_id");
        // Each missing key ends the work with Failure, which WorkManager does not retry; no
        // request is made until all four are present.
        if (messageId == null) {
            return new ListenableWorker.Result.Failure();
        }
        String conversationIdsJson = getInputData().getString("conversation_ids");
        if (conversationIdsJson == null) {
            return new ListenableWorker.Result.Failure();
        }
        String messageUuidString = getInputData().getString("message_UUID");
        if (messageUuidString == null) {
            return new ListenableWorker.Result.Failure();
        }
        // A message_UUID that is not a UUID makes fromString throw IllegalArgumentException here,
        // outside the try below, so it is not turned into a retry.
        UUID messageUuid = UUID.fromString(messageUuidString);
        String userId = getInputData().getString("user_id");
        if (userId == null) {
            return new ListenableWorker.Result.Failure();
        }

        Single<MessageJson> fetchVideoMessage = backendClient.getVideoMessage(messageId, conversationIdsJson);
        ForwardMessageCallback handleSuccessFunc = new ForwardMessageCallback(this, messageUuid, messageId, userId, conversationIdsJson);
        Objects.requireNonNull(fetchVideoMessage);
        // The doOnSuccess steps run in the order attached, ForwardMessageCallback first and then
        // FORWARD_MESSAGE_CONSUMER, and only when the fetch succeeds.
        Single<MessageJson> processSuccessAndFetchVideoMessage = fetchVideoMessage.doOnSuccess(handleSuccessFunc);
        ThrowableConsumer onSuccess = ThrowableConsumer.FORWARD_MESSAGE_CONSUMER;
        ErrorLogger onError = ErrorLogger.INSTANCE;
        try {
            processSuccessAndFetchVideoMessage.doOnSuccess(onSuccess).doOnError(onError).blockingGet();
        } catch (RuntimeException e) {
            // The cause is not inspected, so a NetworkExceptions refusal is retried like any other
            // error.
            return ListenableWorker.Result.retry();
        }

        // Success is returned only after the chain has completed. A failed chain is reported to
        // its error consumer and the work is retried.
        return new ListenableWorker.Result.Success();
    }

    public ForwardMessageSuccessHandlingWorker(Context context, WorkerParameters workerParameters, VideoDao videoDao, BaseEntityDao videoStatusDao, BackendClient backendClient) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(videoDao, "videoDao");
        Intrinsics.checkNotNullParameter(videoStatusDao, "videoStatusDao");
        Intrinsics.checkNotNullParameter(backendClient, "backendClient");
        this.videoDao = videoDao;
        this.videoStatusDao = videoStatusDao;
        this.backendClient = backendClient;
    }
}
