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
 * Syncs video statuses and messages together. Success is returned only when both complete.
 */
public final class SyncMessageStatusesWorker extends RxWorker {
  public final VideoRepository videoRepository;

  public SyncMessageStatusesWorker(
      Context context,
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
    // Any error from either source is mapped to Failure, so this worker never lets the error
    // itself escape.
    return CompletableMerge.combine(videoRepository.getStatuses(),
        videoRepository.getMessages())
        .toSingle(ListenableWorker.Result.Success::new)
        .onErrorReturnItem(new ListenableWorker.Result.Failure());
  }
}
