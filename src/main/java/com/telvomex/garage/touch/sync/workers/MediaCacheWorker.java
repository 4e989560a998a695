package com.telvomex.garage.touch.sync.workers;

import android.content.Context;
import android.net.Uri;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.telvomex.garage.touch.exo.MediaDownloadService;


/**
 * Asks MediaDownloadService to add one download for a message's media.
 */
public class MediaCacheWorker extends Worker {

    @Override
    public final ListenableWorker.Result doWork() {
        androidx.work.Data inputData = getInputData();
        String mediaUriString = inputData.getString("message_uri");
        String messageId = inputData.getString("message_id");
        // Both the media URI and the message id are required. If either is missing, the work ends
        // in Failure.
        if (mediaUriString == null || messageId == null) {
            return new ListenableWorker.Result.Failure();
        }
        Uri uri = Uri.parse(mediaUriString);
        DownloadRequest request = new DownloadRequest.Builder(messageId, uri).build();
        Context context = getApplicationContext();
        // The download service's add action with stop reason 0 (none), not in the foreground (a
        // plain startService): MediaDownloadService shows no foreground notification. Android 8+
        // refuses that start while the app is in the background; the work is then tried again.
        try {
            DownloadService.sendAddDownload(context, MediaDownloadService.class, request, 0, false);
        } catch (IllegalStateException e) {
            return ListenableWorker.Result.retry();
        }

        // Success means only that the intent was sent; the download itself runs in the service.
        return new ListenableWorker.Result.Success();
    }

    public MediaCacheWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }
}
