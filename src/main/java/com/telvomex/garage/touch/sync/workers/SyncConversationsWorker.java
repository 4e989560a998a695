package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import unnamed.ConversationRepository;
import unnamed.DeviceRepository;
import unnamed.FriendRepository;
import unnamed.a30;
import unnamed.g20;
import unnamed.g73;
import unnamed.hp3;
import unnamed.r63;
import unnamed.w20;
import unnamed.y10;

/**
 * Full sync of conversations, friends and devices.
 */
public final class SyncConversationsWorker extends RxWorker {
    public final ConversationRepository conversationRepository;
    public final FriendRepository friendRepository;
    public final DeviceRepository deviceRepository;

    @Override
    public final r63<ListenableWorker.Result> createWork() {
        // The array has five entries: three conversation syncs, then the friend group and the
        // device group, all combined by y10.h.
        w20[] completables = new w20[5];
        completables[0] = this.conversationRepository.syncConversations();
        completables[1] = this.conversationRepository.syncConversationsLite();
        completables[2] = this.conversationRepository.syncConversationDetails();
        w20[] friendTasks = new w20[2];
        friendTasks[0] =  this.friendRepository.syncFriends();
        // The value returned by syncFriendRequests is not stored. Slot 1 of friendTasks holds
        // g20.m instead.
        this.friendRepository.syncFriendRequests();
        friendTasks[1] = g20.m;
        y10 friendTask = y10.h(friendTasks);
        completables[3] = friendTask;
        w20[] deviceCompletables = new w20[2];
        deviceCompletables[0] = this.deviceRepository.syncDevices();
        deviceCompletables[1] = this.deviceRepository.syncDeviceSettings();
        y10 deviceTask = y10.h(deviceCompletables);
        completables[4] = deviceTask;
        y10 result = y10.h(completables);

        // The completion of every group is mapped to Success.
        r63 mappedError = new a30<>(result, ListenableWorker.Result.Success::new);
        ListenableWorker.Result.Failure fallbackValue = new ListenableWorker.Result.Failure();
        // g73 receives a Failure as fallbackValue, which is the only Failure this method builds.
        // The lite worker has no such step.
        return new g73<>(mappedError, fallbackValue);
    }

    public SyncConversationsWorker(Context context, WorkerParameters workerParameters, ConversationRepository conversationRepository, FriendRepository friendRepository, DeviceRepository deviceRepository) {
        super(context, workerParameters);
        hp3.h(context, "context");
        hp3.h(workerParameters, "workerParameters");
        hp3.h(conversationRepository, "conversationRepository");
        hp3.h(friendRepository, "friendRepository");
        hp3.h(deviceRepository, "deviceRepository");
        this.conversationRepository = conversationRepository;
        this.friendRepository = friendRepository;
        this.deviceRepository = deviceRepository;
    }
}
