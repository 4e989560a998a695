package com.telvomex.garage.touch.exo;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.List;

/**
 * Downloads the media of messages into the app's media cache ahead of playback
 * (MediaCacheWorker sends it ADD_DOWNLOAD requests). It runs in the background, without a
 * foreground notification, and without a scheduler for download requirements.
 */
public class MediaDownloadService extends DownloadService {
    /** The cache holds at most this many bytes; the least recently used media goes first. */
    public static final long MAX_CACHE_BYTES = 200L * 1024 * 1024;

    public static SimpleCache cache;
    public static DownloadManager downloadManager;

    public MediaDownloadService() {
        super(FOREGROUND_NOTIFICATION_ID_NONE);
    }

    /** The one media cache of the process. */
    public static synchronized SimpleCache getCache(Context context, ExoDatabaseProvider databaseProvider) {
        if (cache == null) {
            File directory = new File(context.getApplicationContext().getCacheDir(), "media");
            cache = new SimpleCache(directory, new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES), databaseProvider);
        }
        return cache;
    }

    @Override
    protected DownloadManager getDownloadManager() {
        synchronized (MediaDownloadService.class) {
            if (downloadManager == null) {
                Context context = getApplicationContext();
                ExoDatabaseProvider databaseProvider = new ExoDatabaseProvider(context);
                downloadManager = new DownloadManager(context, databaseProvider, getCache(context, databaseProvider),
                        new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName())));
            }
            return downloadManager;
        }
    }

    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    /** Only asked for in the foreground, which this service never enters; a plain notification. */
    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        return new NotificationCompat.Builder(this, "downloads")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOngoing(true)
                .build();
    }
}
