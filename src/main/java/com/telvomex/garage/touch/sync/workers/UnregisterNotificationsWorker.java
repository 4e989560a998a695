package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.telvomex.garage.touch.remote.BackendClient;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

import unnamed.TokenSupplier;

/**
 * Removes this device's notification registration on the backend.
 */
public final class UnregisterNotificationsWorker extends RxWorker {
  public final BackendClient backendClient;

  public UnregisterNotificationsWorker(Context context,
                                       WorkerParameters workerParameters,
                                       BackendClient client) {
    super(context, workerParameters);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
    Intrinsics.checkNotNullParameter(client, "client");
    this.backendClient = client;
  }

  @Override
  public final Single<ListenableWorker.Result> createWork() {
    // createWork is called on the main thread: the token is waited for when the single is
    // subscribed, on the worker's background thread (TokenSupplier may not block the main thread).
    // Unlike the sync workers, errors are not mapped to Failure here. They propagate out of the
    // returned single.
    return Single.fromCallable(TokenSupplier.TOKEN)
        .flatMap(token -> backendClient.unregisterNotifications(token)
            .toSingle(ListenableWorker.Result::success));
  }
}
