package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ConversationRepository;
import unnamed.PokeRepository;

/**
 * Syncs pokes, and also runs a per-item follow-up for the current conversations. Both branches
 * must complete for Success.
 */
public final class SyncPokesWorker extends RxWorker {
  public final PokeRepository pokeRepository;
  public final ConversationRepository conversationRepository;

  public SyncPokesWorker(Context context,
      WorkerParameters workerParameters,
      PokeRepository pokeRepository,
      ConversationRepository conversationRepository) {
    super(context, workerParameters);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
    Intrinsics.checkNotNullParameter(pokeRepository, "pokeRepository");
    Intrinsics.checkNotNullParameter(conversationRepository, "conversationRepository");
    this.pokeRepository = pokeRepository;
    this.conversationRepository = conversationRepository;
  }

  @Override
  public final Single<ListenableWorker.Result> createWork() {
    // The pokes of each current conversation are synced too. Only the first list that
    // getConversations() emits is used: the chain works on that snapshot, not on conversations
    // that arrive later. Any error in either branch becomes Failure.
    return Completable.mergeArray(
        pokeRepository.getPokes(),
        conversationRepository.getConversations().take(1)
            .flatMapIterable(conversations -> conversations)
            .flatMapCompletable(conversation -> pokeRepository.syncPokes(conversation.id())))
        .toSingle(ListenableWorker.Result::success)
        .onErrorReturnItem(new ListenableWorker.Result.Failure());
  }
}
