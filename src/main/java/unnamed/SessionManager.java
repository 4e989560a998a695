package unnamed;

import android.app.NotificationManager;

import androidx.work.WorkManager;

import com.telvomex.garage.touch.App;

/**
 * Ends the signed-in session (logout, remote logout, a refused token): pending background work is
 * cancelled, the app's notifications removed and the stored account and settings cleared.
 */
public final class SessionManager {
    public final App app;
    public final ConversationStore identityStorage;
    public final EventLogger eventLogger;
    public final GroupCache groupCache;
    public final PreferenceStore dataSource;
    public final NotificationManager notificationManager;
    /** The local database, emptied on sign-out. */
    public final DatabaseRepository mediaCache;

    public SessionManager(App app, ConversationStore identityStorage, EventLogger eventLogger, GroupCache groupCache,
            PreferenceStore dataSource, NotificationManager notificationManager, DatabaseRepository mediaCache) {
        this.app = app;
        this.identityStorage = identityStorage;
        this.eventLogger = eventLogger;
        this.groupCache = groupCache;
        this.dataSource = dataSource;
        this.notificationManager = notificationManager;
        this.mediaCache = mediaCache;
    }

    public void clear() {
        WorkManager.getInstance(app).cancelAllWork();
        notificationManager.cancelAll();
        dataSource.sharedPreferences.edit().clear().commit();
        identityStorage.clear();
        mediaCache.clear();
    }
}
