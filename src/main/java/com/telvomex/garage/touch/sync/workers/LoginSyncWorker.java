/*
 * Fetches the conversations from ConversationApi and hands the downloaded ConversationResultJson
 * to MultiRoleCallback (case 4), whose Single supplies the work's Result. An error in the fetch or
 * in any later step goes through ErrorResults, so the returned Single yields a Result rather than
 * failing.
 */
package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.telvomex.garage.touch.remote.apis.ConversationApi;
import com.telvomex.garage.touch.remote.json.ConversationResultJson;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ConversationRepository;
import unnamed.ErrorResults;
import unnamed.InAppNotifications;
import unnamed.MultiRoleCallback;
import unnamed.PokeRepository;
import unnamed.VideoRepository;

public final class LoginSyncWorker extends RxWorker {
    /**
     * The only field createWork reads directly; the other four are not used here and are left for
     * MultiRoleCallback, which receives this worker.
     */
    public final ConversationApi conversationApi;
    public final VideoRepository videoRepository;
    public final ConversationRepository conversationRepository;
    public final PokeRepository pokeRepository;
    public final InAppNotifications inAppNotifications;

    @Override
    public final Single<ListenableWorker.Result> createWork() {
        Single<ConversationResultJson> fromDownloadedConversations = this.conversationApi.getConversations();
        // A null Single from getConversations throws NullPointerException here, before flatMap, so
        // ErrorResults never sees it and createWork itself throws.
        Intrinsics.checkNotNullExpressionValue(fromDownloadedConversations, "conversationApi.conversations");
        // MultiRoleCallback (case 4) receives this worker, so the repositories and notifications
        // held in its public fields are reachable from the following steps. Errors are mapped to a
        // result by ErrorResults.
        return fromDownloadedConversations.flatMap(new MultiRoleCallback(this, 4)).onErrorReturn(ErrorResults.INSTANCE);
    }

    /**
     * All seven arguments are null-checked first, so a null one stops construction with
     * NullPointerException before any field is set.
     */
    public LoginSyncWorker(Context context, WorkerParameters workerParameters, ConversationApi conversationApi, VideoRepository videoRepository, ConversationRepository conversationRepository, PokeRepository pokeRepository, InAppNotifications inAppNotifications) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(conversationApi, "conversationApi");
        Intrinsics.checkNotNullParameter(videoRepository, "videoRepository");
        Intrinsics.checkNotNullParameter(conversationRepository, "conversationRepository");
        Intrinsics.checkNotNullParameter(pokeRepository, "pokeRepository");
        Intrinsics.checkNotNullParameter(inAppNotifications, "inAppNotifications");
        this.conversationApi = conversationApi;
        this.videoRepository = videoRepository;
        this.conversationRepository = conversationRepository;
        this.pokeRepository = pokeRepository;
        this.inAppNotifications = inAppNotifications;
    }
}
