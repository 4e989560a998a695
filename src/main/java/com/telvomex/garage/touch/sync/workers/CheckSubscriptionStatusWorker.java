package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.telvomex.garage.touch.remote.MonetizationClient;

import unnamed.AnalyticsTracker;
import unnamed.DispatchingCallback2;
import unnamed.hp3;
import unnamed.r63;

/**
 * Requests the subscription status and turns the response into a work result.
 */
public final class CheckSubscriptionStatusWorker extends RxWorker {
    public final MonetizationClient monetizationClient;
    public final AnalyticsTracker subscriptionPreferences;

    @Override
    public final r63<ListenableWorker.Result> createWork() {
        // DispatchingCallback2 (case 11) handles the response. The Failure passed to j is the only
        // result this method builds itself.
        return monetizationClient.getSubscriptionStatus().f(new DispatchingCallback2(this, 11)).j(new ListenableWorker.Result.Failure());
    }

    public CheckSubscriptionStatusWorker(Context context, WorkerParameters workerParameters, MonetizationClient monetizationClient, AnalyticsTracker subscriptionPreferences) {
        super(context, workerParameters);
        hp3.h(context, "context");
        hp3.h(workerParameters, "workerParameters");
        hp3.h(monetizationClient, "monetizationClient");
        hp3.h(subscriptionPreferences, "subscriptionPreferences");
        this.monetizationClient = monetizationClient;
        this.subscriptionPreferences = subscriptionPreferences;
    }
}
