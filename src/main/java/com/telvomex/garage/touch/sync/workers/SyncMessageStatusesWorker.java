/*
 * Runs as a WorkManager job that completes the video repository's status and message completables
 * together and turns the outcome into a work result.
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

public final class SyncMessageStatusesWorker extends RxWorker {
  public final VideoRepository videoRepository;

  public SyncMessageStatusesWorker(
      Context context,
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
    // The order in the array does not sequence the two: both run at once. Success follows only
    // when both finish, and any error from either becomes Failure instead of an error signal.
    return Completable.mergeArray(videoRepository.getStatuses(),
        videoRepository.getMessages())
        .toSingle(ListenableWorker.Result::success)
        .onErrorReturnItem(new ListenableWorker.Result.Failure());
  }
}
