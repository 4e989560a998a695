/*
 * Runs as a WorkManager job that completes the device repository's state and event completables
 * and reports the outcome. The constructor only checks its arguments and stores the repository
 * that createWork uses.
 */
package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DeviceRepository;

public final class SyncDevicesWorker extends RxWorker {
  public final DeviceRepository deviceRepository;

  public SyncDevicesWorker(Context context,
                           WorkerParameters workerParameters,
                           DeviceRepository deviceRepository) {
    super(context, workerParameters);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
    Intrinsics.checkNotNullParameter(deviceRepository, "deviceRepository");
    this.deviceRepository = deviceRepository;
  }

  @Override
  public final Single<ListenableWorker.Result> createWork() {
    // Both completables are subscribed together, and Success is built only after both complete.
    // The first error ends the merge and is turned into Failure, so the returned single never
    // signals an error.
    return Completable.mergeArray(deviceRepository.getStateFlow(), deviceRepository.getEventFlow())
        .toSingle(ListenableWorker.Result::success)
        .onErrorReturnItem(new ListenableWorker.Result.Failure());
  }
}
