package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.exceptions.NetworkExceptions;
import com.telvomex.garage.touch.remote.json.ConversationsJson;

import io.reactivex.rxjava3.core.Completable;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ConversationForwardMapper;
import unnamed.ErrorLogConsumer;
import unnamed.NoOpAction;
import unnamed.VideoRepository;

/**
 * Sends one forward request for a message to several conversations at once.
 */
public final class ForwardMessageWorker extends Worker {
    public final BackendClient backendClient;
    public final VideoRepository videoRepository;

    @Override
    public final ListenableWorker.Result doWork() {
        // The ids must be stored as a String array. A value of any other type leaves
        // conversationIds null when it reaches Intrinsics.checkNotNull.
        Object obj = getInputData().getKeyValueMap().get("conversation_ids");
        String[] conversationIds = null;
        if(obj instanceof String[]) {
            conversationIds = (String[])obj;
        }
        Intrinsics.checkNotNull(conversationIds);
        List conversations = ArraysKt.toList(conversationIds);
        String messageId = getInputData().getString("message_id");

        BackendClient client = this.backendClient;
        Intrinsics.checkNotNull(messageId);
        NoOpAction onComplete = NoOpAction.INSTANCE;
        ErrorLogConsumer onError = ErrorLogConsumer.INSTANCE;
        try {
            client.forwardMessage(messageId, new ConversationsJson(conversations)).doOnError(onError).blockingAwait();
        } catch (RuntimeException e) {
            // A network error is tried again; a refusal by the server (NetworkExceptions) is final.
            return e.getCause() instanceof NetworkExceptions ? new ListenableWorker.Result.Failure() : ListenableWorker.Result.retry();
        }
        // Once the server holds the forward, ConversationForwardMapper fetches it into each of the
        // conversations. Its errors are only logged: a retry would forward the message again.
        Completable.wrap(new ConversationForwardMapper(conversations, this, messageId)).subscribe(onComplete, onError);
        return new ListenableWorker.Result.Success();
    }

    public ForwardMessageWorker(Context context, WorkerParameters workerParameters, BackendClient backendClient, VideoRepository videoRepository) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(backendClient, "backendClient");
        Intrinsics.checkNotNullParameter(videoRepository, "videoRepository");
        this.backendClient = backendClient;
        this.videoRepository = videoRepository;
    }
}
