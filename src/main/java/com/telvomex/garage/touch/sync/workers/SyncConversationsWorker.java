/*
 * Runs the full sync as one RxWorker. Three conversation syncs, the friend list and two
 * device-repository Completables are merged so they run concurrently, and the work yields Success
 * once every one has completed. If any of them errors, the merge disposes the others and the
 * returned Single gives Failure instead.
 */
package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ConversationRepository;
import unnamed.DeviceRepository;
import unnamed.FriendRepository;

public final class SyncConversationsWorker extends RxWorker {
    public final ConversationRepository conversationRepository;
    public final FriendRepository friendRepository;
    public final DeviceRepository deviceRepository;

    @Override
    public final Single<ListenableWorker.Result> createWork() {
        // The array has five entries: three conversation syncs, then the friend group and the
        // device group, all merged.
        CompletableSource[] completables = new CompletableSource[5];
        // syncConversations, syncConversationsLite and syncConversationDetails are all requested;
        // mergeArray gives them no order, so none can rely on another having finished.
        completables[0] = this.conversationRepository.syncConversations();
        completables[1] = this.conversationRepository.syncConversationsLite();
        completables[2] = this.conversationRepository.syncConversationDetails();
        CompletableSource[] friendTasks = new CompletableSource[2];
        friendTasks[0] =  this.friendRepository.syncFriends();
        // The value returned by syncFriendRequests is not stored. Slot 1 of friendTasks holds
        // an already complete Completable instead.
        this.friendRepository.syncFriendRequests();
        friendTasks[1] = Completable.complete();
        Completable friendTask = Completable.mergeArray(friendTasks);
        completables[3] = friendTask;
        CompletableSource[] deviceCompletables = new CompletableSource[2];
        // getStateFlow and getEventFlow are used as Completables, so the merge waits for both to
        // complete; one that never completes keeps this work from finishing.
        deviceCompletables[0] = this.deviceRepository.getStateFlow();
        deviceCompletables[1] = this.deviceRepository.getEventFlow();
        Completable deviceTask = Completable.mergeArray(deviceCompletables);
        completables[4] = deviceTask;
        // Merging the nested groups behaves like merging all the sources flat; the grouping only
        // mirrors which repository each came from.
        Completable result = Completable.mergeArray(completables);

        // toSingle calls Result::success only when the whole merge completes.
        Single<ListenableWorker.Result> mappedError = result.toSingle(ListenableWorker.Result::success);
        ListenableWorker.Result.Failure fallbackValue = new ListenableWorker.Result.Failure();
        // onErrorReturnItem receives a Failure as fallbackValue, which is the only Failure this method builds.
        // The lite worker has no such step.
        return mappedError.onErrorReturnItem(fallbackValue);
    }

    /**
     * All five arguments are null-checked before any field is set.
     */
    public SyncConversationsWorker(Context context, WorkerParameters workerParameters, ConversationRepository conversationRepository, FriendRepository friendRepository, DeviceRepository deviceRepository) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(conversationRepository, "conversationRepository");
        Intrinsics.checkNotNullParameter(friendRepository, "friendRepository");
        Intrinsics.checkNotNullParameter(deviceRepository, "deviceRepository");
        this.conversationRepository = conversationRepository;
        this.friendRepository = friendRepository;
        this.deviceRepository = deviceRepository;
    }
}
