package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.telvomex.garage.touch.remote.apis.ConversationApi;

import unnamed.ConversationRepository;
import unnamed.ErrorResults;
import unnamed.InAppNotifications;
import unnamed.MultiRoleCallback;
import unnamed.PokeRepository;
import unnamed.VideoRepository;
import unnamed.hp3;
import unnamed.r63;

/**
 * Downloads all conversations after login and continues the work through MultiRoleCallback.
 */
public final class LoginSyncWorker extends RxWorker {
    public final ConversationApi conversationApi;
    public final VideoRepository videoRepository;
    public final ConversationRepository conversationRepository;
    public final PokeRepository pokeRepository;
    public final InAppNotifications inAppNotifications;

    @Override
    public final r63<ListenableWorker.Result> createWork() {
        r63 fromDownloadedConversations = this.conversationApi.getConversations();
        hp3.g(fromDownloadedConversations, "conversationApi.conversations");
        // MultiRoleCallback (case 4) receives this worker, so the repositories and notifications
        // held in its public fields are reachable from the following steps. Errors are mapped by
        // ErrorResults through i.
        return fromDownloadedConversations.f(new MultiRoleCallback(this, 4)).i(ErrorResults.INSTANCE);
    }

    public LoginSyncWorker(Context context, WorkerParameters workerParameters, ConversationApi conversationApi, VideoRepository videoRepository, ConversationRepository conversationRepository, PokeRepository pokeRepository, InAppNotifications inAppNotifications) {
        super(context, workerParameters);
        hp3.h(context, "context");
        hp3.h(workerParameters, "workerParameters");
        hp3.h(conversationApi, "conversationApi");
        hp3.h(videoRepository, "videoRepository");
        hp3.h(conversationRepository, "conversationRepository");
        hp3.h(pokeRepository, "pokeRepository");
        hp3.h(inAppNotifications, "inAppNotifications");
        this.conversationApi = conversationApi;
        this.videoRepository = videoRepository;
        this.conversationRepository = conversationRepository;
        this.pokeRepository = pokeRepository;
        this.inAppNotifications = inAppNotifications;
    }
}
