/*
 * Runs as an RxWorker that asks MonetizationClient for the subscription status and lets
 * DispatchingCallback2 (case 11) turn the response into the work's Result. An error signalled
 * anywhere in that chain becomes Failure, so the work is not retried from here.
 */
package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.telvomex.garage.touch.remote.MonetizationClient;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AnalyticsTracker;
import unnamed.DispatchingCallback2;

public final class CheckSubscriptionStatusWorker extends RxWorker {
    public final MonetizationClient monetizationClient;
    /**
     * Not read in this class; DispatchingCallback2 receives the worker itself and so can reach
     * this public field.
     */
    public final AnalyticsTracker subscriptionPreferences;

    @Override
    public final Single<ListenableWorker.Result> createWork() {
        // DispatchingCallback2 (case 11) handles the response. The Failure given for errors is the only
        // result this method builds itself.
        return monetizationClient.getSubscriptionStatus().flatMap(new DispatchingCallback2(this, 11)).onErrorReturnItem(new ListenableWorker.Result.Failure());
    }

    /**
     * Each Intrinsics check throws NullPointerException on a null argument before either field is
     * set.
     */
    public CheckSubscriptionStatusWorker(Context context, WorkerParameters workerParameters, MonetizationClient monetizationClient, AnalyticsTracker subscriptionPreferences) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(monetizationClient, "monetizationClient");
        Intrinsics.checkNotNullParameter(subscriptionPreferences, "subscriptionPreferences");
        this.monetizationClient = monetizationClient;
        this.subscriptionPreferences = subscriptionPreferences;
    }
}
