package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import unnamed.ConversationRepository;
import unnamed.FriendRepository;
import unnamed.a30;
import unnamed.g20;
import unnamed.ge3;
import unnamed.hp3;
import unnamed.r63;
import unnamed.w20;
import unnamed.y10;

/**
 * Light sync of conversations and friends, run as two combined groups.
 */
public final class SyncConversationsLiteWorker extends RxWorker {
    public final ConversationRepository conversationRepository;
    public final FriendRepository friendRepository;

    @Override
    public final r63<ListenableWorker.Result> createWork() {
        w20[] allSourceTasks = new w20[2];
        // Group 0 combines the lite conversation sync with the conversation details sync.
        allSourceTasks[0] = y10.h(this.conversationRepository.syncConversationsLite(), this.conversationRepository.syncConversationDetails());

        w20[] friendTasks = new w20[2];
        friendTasks[0] = this.friendRepository.syncFriends();
        // The value returned by syncFriendRequests is not stored. Slot 1 of friendTasks holds
        // g20.m instead.
        this.friendRepository.syncFriendRequests();
        friendTasks[1] = g20.m;
        allSourceTasks[1] = y10.h(friendTasks);
        y10 allTasks = y10.h(allSourceTasks);
        ge3 resultSupplier = ListenableWorker.Result.Success::new;
        // Completion maps to Success. Unlike SyncConversationsWorker, no Failure fallback is
        // attached here.
        return new a30<>(allTasks, resultSupplier);
    }

    public SyncConversationsLiteWorker(Context context, WorkerParameters workerParameters, ConversationRepository conversationRepository, FriendRepository friendRepository) {
        super(context, workerParameters);
        hp3.h(context, "context");
        hp3.h(workerParameters, "workerParameters");
        hp3.h(conversationRepository, "conversationRepository");
        hp3.h(friendRepository, "friendRepository");
        this.conversationRepository = conversationRepository;
        this.friendRepository = friendRepository;
    }
}
