/*
 * Registers this device for push notifications: it gets a push token synchronously from
 * TokenSupplier.TOKEN, builds a device label, and sends both to BackendClient, blocking the worker
 * thread until the call returns.
 */
package com.telvomex.garage.touch.sync.workers;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telvomex.garage.touch.remote.BackendClient;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

import unnamed.TokenSupplier;

public final class RegisterNotificationsWorker extends Worker {
    public final Context context;
    public final BackendClient backendClient;

    @Override
    public final ListenableWorker.Result doWork() {
        String pushId = Single.fromCallable(TokenSupplier.TOKEN).blockingGet();
        String deviceName = "";
        // On API 25 and later the label comes from the global device_name setting; a null value
        // makes the check below throw NullPointerException, so nothing is registered.
        if (Build.VERSION.SDK_INT >= 25) {
            ContentResolver contentResolver = this.context.getContentResolver();
            deviceName = Settings.Global.getString(contentResolver, "device_name");
            Intrinsics.checkNotNullExpressionValue(deviceName, "{\n            Settings.G\u2026al.DEVICE_NAME)\n        }");
        } else {
            deviceName = Build.MANUFACTURER + Build.PRODUCT;
        }

        // The model is appended in parentheses, with a space before the closing one. Example: name
        // N and model X give "N (X )".
        deviceName += " (" + Build.MODEL + " )";
        // The response body is discarded, so the work reports Success whenever this call returns.
        this.backendClient.registerNotifications(pushId, deviceName).blockingGet();
        return new ListenableWorker.Result.Success();
    }

    public RegisterNotificationsWorker(Context context, WorkerParameters workerParameters, BackendClient backendClient) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(backendClient, "backendClient");
        this.context = context;
        this.backendClient = backendClient;
    }
}
