package com.telvomex.garage.touch.sync.workers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telvomex.garage.touch.exo.MediaDownloadService;

import java.util.HashMap;

import unnamed.es2;
import unnamed.fg1;
import unnamed.np0;
import unnamed.op0;

/**
 * Asks MediaDownloadService to add one download for a message's media.
 */
public class MediaCacheWorker extends Worker {

    @Override
    public final ListenableWorker.Result doWork() {
        androidx.work.Data inputData = this.mWorkerParams.mInputData;
        String mediaUriString = inputData.getString("message_uri");
        String messageId = inputData.getString("message_id");
        // Both the media URI and the message id are required. If either is missing, the work ends
        // in Failure.
        if (mediaUriString == null || messageId == null) {
            return new ListenableWorker.Result.Failure();
        }
        Uri uri = Uri.parse(mediaUriString);
        fg1.b manifestUris = fg1.n;
        es2 streamKeys = es2.q;
        np0 request = new np0(messageId, uri, null, streamKeys, null, null, null);
        Context context = this.mAppContext;
        HashMap downloadService = op0.v;
        // The action string is the download service's add action. The foreground extra is false,
        // matching the plain startService call below, and stop reason 0 adds the download without
        // a stop reason.
        Intent addDownloadIntent = new Intent(context, MediaDownloadService.class)
            .setAction("com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD")
            .putExtra("foreground", false)
            .putExtra("download_request", request)
            .putExtra("stop_reason", 0);
        context.startService(addDownloadIntent);

        // Success means only that the intent was sent; the download itself runs in the service.
        return new ListenableWorker.Result.Success();
    }

    public MediaCacheWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }
}
