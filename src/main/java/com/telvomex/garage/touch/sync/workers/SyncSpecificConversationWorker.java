package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import io.reactivex.rxjava3.core.Completable;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ConversationRefreshFunction;
import unnamed.ConversationRepository;
import unnamed.PokeRepository;
import unnamed.VideoRepository;

/**
 * Refreshes one conversation, named by the "conversation_id" input, together with a full
 * conversation refresh. Unlike the Rx workers, this one returns its result synchronously from
 * doWork.
 */
public final class SyncSpecificConversationWorker extends Worker {
  public final VideoRepository videoRepository;
  public final PokeRepository pokeRepository;
  public final ConversationRepository conversationRepository;

  public SyncSpecificConversationWorker(Context context,
                                        WorkerParameters workerParameters,
                                        VideoRepository videoRepository,
                                        PokeRepository pokeRepository,
                                        ConversationRepository conversationRepository) {
    super(context, workerParameters);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
    Intrinsics.checkNotNullParameter(videoRepository, "videoRepository");
    Intrinsics.checkNotNullParameter(pokeRepository, "pokeRepository");
    Intrinsics.checkNotNullParameter(conversationRepository, "conversationRepository");
    this.videoRepository = videoRepository;
    this.pokeRepository = pokeRepository;
    this.conversationRepository = conversationRepository;
  }

  @Override
  public final ListenableWorker.Result doWork() {
    String conversationId = getInputData().getString("conversation_id");
    // Without an id there is nothing to refresh, so the job reports Failure at once.
    if (conversationId == null) {
      return new ListenableWorker.Result.Failure();
    }
    try {
      // getConversation(conversationId) is called here, while the chain is being built, but its
      // stored row is read only once both refreshes have stored it, so a conversation that is new
      // here has its messages synced too. blockingAwait waits for the chain to finish and rethrows
      // its error, so the catch below reports any failure of the refresh. In every other case the
      // method falls through to Success.
      Completable.mergeArray(
          conversationRepository.refreshAll(),
          conversationRepository.refreshConversation(conversationId)
      ).andThen(conversationRepository.getConversation(conversationId)
              .flatMapCompletable(new ConversationRefreshFunction(this, conversationId))
      ).blockingAwait();
    } catch (Exception ex) {
      return new ListenableWorker.Result.Failure();
    }
    return new ListenableWorker.Result.Success();
  }
}
