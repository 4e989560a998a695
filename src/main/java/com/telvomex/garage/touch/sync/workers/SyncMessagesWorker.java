/*
 * Runs as a WorkManager job that completes four video repository completables, for videos,
 * messages, statuses and pending messages, and reports one work result for all of them.
 */
package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

import unnamed.VideoRepository;

public final class SyncMessagesWorker extends RxWorker {
  public final VideoRepository videoRepository;

  public SyncMessagesWorker(Context context,
                            WorkerParameters workerParameters,
                            VideoRepository videoRepository) {
    super(context, workerParameters);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
    Intrinsics.checkNotNullParameter(videoRepository, "videoRepository");
    this.videoRepository = videoRepository;
  }

  @Override
  public final Single<ListenableWorker.Result> createWork() {
    // The inner merge nests messages, statuses and pending messages, but all four still run
    // together. Success needs every one of them to complete, and the first error from any becomes
    // Failure.
    return Completable.mergeArray(videoRepository.getVideos(),
        Completable.mergeArray(videoRepository.getMessages(),
            videoRepository.getStatuses(),
            videoRepository.getPendingMessages()))
        .toSingle(ListenableWorker.Result::success)
        .onErrorReturnItem(new ListenableWorker.Result.Failure());
  }
}
