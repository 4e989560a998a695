package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import unnamed.AsyncValue;
import unnamed.CompletableMerge;
import unnamed.DeviceRepository;
import unnamed.ParameterChecks;

/**
 * Runs the device state and event syncs as a single job. WorkManager sees Success only when both
 * complete; any error from either becomes Failure.
 */
public final class SyncDevicesWorker extends RxWorker {
  public final DeviceRepository deviceRepository;

  public SyncDevicesWorker(Context context,
                           WorkerParameters workerParameters,
                           DeviceRepository deviceRepository) {
    super(context, workerParameters);
    ParameterChecks.checkNotNull(context, "context");
    ParameterChecks.checkNotNull(workerParameters, "workerParameters");
    ParameterChecks.checkNotNull(deviceRepository, "deviceRepository");
    this.deviceRepository = deviceRepository;
  }

  @Override
  public final AsyncValue<ListenableWorker.Result> createWork() {
    // Errors are turned into Failure here rather than thrown, so a failed sync ends this run
    // instead of propagating.
    return CompletableMerge.merge(deviceRepository.getStateFlow(), deviceRepository.getEventFlow())
        .toSingle(ListenableWorker.Result.Success::new)
        .onErrorReturnItem(new ListenableWorker.Result.Failure());
  }
}
