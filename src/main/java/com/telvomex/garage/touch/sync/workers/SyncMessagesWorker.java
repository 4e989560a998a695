package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import unnamed.AsyncValue;
import unnamed.CompletableMerge;
import unnamed.ParameterChecks;
import unnamed.VideoRepository;

/**
 * Syncs videos along with messages, statuses and pending messages.
 */
public final class SyncMessagesWorker extends RxWorker {
  public final VideoRepository videoRepository;

  public SyncMessagesWorker(Context context,
                            WorkerParameters workerParameters,
                            VideoRepository videoRepository) {
    super(context, workerParameters);
    ParameterChecks.checkNotNull(context, "context");
    ParameterChecks.checkNotNull(workerParameters, "workerParameters");
    ParameterChecks.checkNotNull(videoRepository, "videoRepository");
    this.videoRepository = videoRepository;
  }

  @Override
  public final AsyncValue<ListenableWorker.Result> createWork() {
    // The outer merge waits for the videos and for the inner group of three. Success is returned
    // only when all four complete; the first error from any of them becomes Failure.
    return CompletableMerge.merge(videoRepository.getVideos(),
        CompletableMerge.merge(videoRepository.getMessages(),
            videoRepository.getStatuses(),
            videoRepository.getPendingMessages()))
        .toSingle(ListenableWorker.Result.Success::new)
        .onErrorReturnItem(new ListenableWorker.Result.Failure());
  }
}
