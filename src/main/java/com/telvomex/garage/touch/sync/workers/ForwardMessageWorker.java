package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.json.ConversationsJson;

import java.util.List;

import unnamed.ConversationForwardMapper;
import unnamed.ErrorLogConsumer;
import unnamed.NoOpAction;
import unnamed.VideoRepository;
import unnamed.hp3;
import unnamed.uu;
import unnamed.vd;
import unnamed.y10;

/**
 * Sends one forward request for a message to several conversations at once.
 */
public final class ForwardMessageWorker extends Worker {
    public final BackendClient backendClient;
    public final VideoRepository videoRepository;

    @Override
    public final ListenableWorker.Result doWork() {
        // The ids must be stored as a String array. A value of any other type leaves
        // conversationIds null when it reaches hp3.e.
        Object obj = this.mWorkerParams.mInputData.mValues.get("conversation_ids");
        String[] conversationIds = null;
        if(obj instanceof String[]) {
            conversationIds = (String[])obj;
        }
        hp3.e(conversationIds);
        List conversations = vd.V(conversationIds);
        String messageId = this.mWorkerParams.mInputData.getString("message_id");

        BackendClient client = this.backendClient;
        hp3.e(messageId);
        // ConversationForwardMapper receives the same conversation list, this worker and the
        // message id, and is chained through j after forwardMessage.
        y10 sendForwardMessageAndHandleSuccess = client.forwardMessage(messageId, new ConversationsJson(conversations)).j(new ConversationForwardMapper(conversations, this, messageId));
        NoOpAction onComplete = NoOpAction.INSTANCE;
        ErrorLogConsumer onError = ErrorLogConsumer.INSTANCE;
        uu callback = new uu(onError, onComplete);
        sendForwardMessageAndHandleSuccess.e(callback);
        // Success is returned right after subscribing. Errors go only to ErrorLogConsumer and
        // never change the result.
        return new ListenableWorker.Result.Success();
    }

    public ForwardMessageWorker(Context context, WorkerParameters workerParameters, BackendClient backendClient, VideoRepository videoRepository) {
        super(context, workerParameters);
        hp3.h(context, "context");
        hp3.h(workerParameters, "workerParameters");
        hp3.h(backendClient, "backendClient");
        hp3.h(videoRepository, "videoRepository");
        this.backendClient = backendClient;
        this.videoRepository = videoRepository;
    }
}
