/*
 * Runs a smaller sync than SyncConversationsWorker: the lite conversation sync, the conversation
 * details and the friend list are merged into one Completable, and the work yields Success once
 * all have completed. No fallback is attached, so an error from any source ends the merge and
 * reaches WorkManager as an error of the returned Single.
 */
package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ConversationRepository;
import unnamed.FriendRepository;

public final class SyncConversationsLiteWorker extends RxWorker {
    public final ConversationRepository conversationRepository;
    public final FriendRepository friendRepository;

    @Override
    public final Single<ListenableWorker.Result> createWork() {
        CompletableSource[] allSourceTasks = new CompletableSource[2];
        // mergeArray subscribes to both syncs at once, so details may run before or alongside the
        // lite sync; no order between them is kept.
        allSourceTasks[0] = Completable.mergeArray(this.conversationRepository.syncConversationsLite(), this.conversationRepository.syncConversationDetails());

        CompletableSource[] friendTasks = new CompletableSource[2];
        friendTasks[0] = this.friendRepository.syncFriends();
        // The value returned by syncFriendRequests is not stored. Slot 1 of friendTasks holds
        // an already complete Completable instead.
        this.friendRepository.syncFriendRequests();
        friendTasks[1] = Completable.complete();
        allSourceTasks[1] = Completable.mergeArray(friendTasks);
        // The nesting only groups the sources; merging the groups still runs all the syncs
        // concurrently.
        Completable allTasks = Completable.mergeArray(allSourceTasks);
        // Result::success is called only after every merged source has completed.
        Supplier<ListenableWorker.Result> resultSupplier = ListenableWorker.Result::success;
        return allTasks.toSingle(resultSupplier);
    }

    public SyncConversationsLiteWorker(Context context, WorkerParameters workerParameters, ConversationRepository conversationRepository, FriendRepository friendRepository) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(conversationRepository, "conversationRepository");
        Intrinsics.checkNotNullParameter(friendRepository, "friendRepository");
        this.conversationRepository = conversationRepository;
        this.friendRepository = friendRepository;
    }
}
