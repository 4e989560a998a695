package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.lifecycle.LiveData;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.conversation.widget.PokeOverlayLayout;
import com.telvomex.garage.touch.videoplayer.BaseWrapper;
import com.telvomex.garage.touch.videoplayer.audioplayer.AudioWrapperView;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView.RecorderCallback;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.Objects;

/**
 * Runs one of several actions chosen by kind, each cast from target. A target of the wrong type
 * throws ClassCastException, and any kind outside 0 to 6 treats target as a RecordingSession.
 */
public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final int kind;
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void run() {

        switch (kind) {

            case 0:
                AndroidComposeView androidComposeView = (AndroidComposeView) this.target;
                Class<?> cls = AndroidComposeView.x0;
                ParameterChecks.checkNotNullParameter(androidComposeView, "this$0");
                androidComposeView.u0 = false;

                MotionEvent motionEvent = androidComposeView.p0;
                ParameterChecks.checkNotNull(motionEvent);
                // Throws unless the stored event's masked action is 10, the hover-exit action
                // named in the message.
                if (!(motionEvent.getActionMasked() == 10)) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
                }
                androidComposeView.K(motionEvent);
                break;

            case 1:
                // Recreates the activity; below API 28 it first tries to relaunch it
                // through the activity thread and otherwise falls back to recreate().
                Activity activity = (Activity) this.target;
                int i = ActivityHelper.flags;
                // A finishing activity is left alone rather than recreated.
                if (!activity.isFinishing()) {
                    boolean performWorkaround2 = false;
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else {
                        // The relaunch path needs its reflective handles. If the relaunch method
                        // or both stop methods are missing, it is skipped and plain recreate()
                        // runs.
                        if ((ActivityRecreator.usesRelaunchMethod() && ActivityRecreator.relaunchMethod == null)
                                || (ActivityRecreator.stopActivityMethod == null && ActivityRecreator.legacyStopActivityMethod == null)) {
                            performWorkaround2 = false;
                        } else {
                            try {
                                Object mToken = ActivityRecreator.tokenField.get(activity);
                                // Without a token or an activity thread, the relaunch cannot be
                                // addressed, so it falls back to recreate().
                                if (mToken == null) {
                                    performWorkaround2 = false;
                                } else {
                                    Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                                    if (activityThread == null) {
                                        performWorkaround2 = false;
                                    } else {
                                        Application application = activity.getApplication();
                                        ActivityRecreator.LifecycleCallbacks callbacks =
                                                new ActivityRecreator.LifecycleCallbacks(activity);
                                        // The callbacks are registered before the relaunch call so
                                        // they are in place while it runs.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler mainHandler = ActivityRecreator.mainHandler;
                                        // Posted before the relaunch call, so this task is queued
                                        // on the main handler ahead of the cleanup task posted in
                                        // finally.
                                        mainHandler.post(
                                                new RecreateTask(callbacks, mToken));
                                        try {
                                            if (ActivityRecreator.usesRelaunchMethod()) {
                                                // The arguments are positional and must match the
                                                // reflected method's parameter list exactly. A
                                                // mismatch throws, which ends in the recreate()
                                                // fallback.
                                                ActivityRecreator.relaunchMethod.invoke(
                                                        activityThread,
                                                        mToken,
                                                        null,
                                                        null,
                                                        0,
                                                        false,
                                                        null,
                                                        null,
                                                        false,
                                                        false);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Posted in finally so the cleanup task is queued even
                                            // when the relaunch call throws.
                                            ActivityRecreator.mainHandler.post(
                                                    new RecreateCleanupTask(application, callbacks));
                                        }
                                        // Reached only when the relaunch call returned normally.
                                        // On any exception the flag stays false and recreate()
                                        // runs below.
                                        performWorkaround2 = true;
                                    }
                                }
                            } catch (Throwable t) {
                                // Falls back to recreate() below.
                            }
                        }
                        if (!performWorkaround2) {
                            activity.recreate();
                        }
                    }
                }
                break;

            case 2:
                ConversationListPresenter c = (ConversationListPresenter) this.target;
                WorkRuntime p = WorkRuntime.getInstance(c.jobs.context);
                WorkSpecStore workSpecStore = (WorkSpecStore) p.database.workSpecStore();
                Objects.requireNonNull(workSpecStore);
                // The query takes one bound argument, the tag, which is bound on the next line.
                SqlQuery query = SqlQuery.acquire("SELECT id, state, output, run_attempt_count FROM workspec WHERE id IN (SELECT work_spec_id FROM worktag WHERE tag=?)",
                        1);
                query.bindString(1, "data_sync");
                LiveData mapAsync = LiveDataMapping.mapDistinct(
                        workSpecStore.database.invalidationTracker.createLiveData(
                                new String[]{"WorkTag", "WorkProgress", "workspec", "worktag"},
                                new WorkStatusQuery(workSpecStore, query)),
                        WorkSpecRecord.INFO_MAPPER, p.taskExecutor);
                BaseActivity lifecycleOwner = c.host;
                ValueSubject<List<SyncResult>> subject = c.conversationsSubject;
                Objects.requireNonNull(subject);
                // Observed with the host as lifecycle owner, so results reach the subject only
                // while the host is active.
                mapAsync.observe(lifecycleOwner, new DispatchingCallback(subject, 1));
                break;

            case 3:
                BaseActivity lifecycleOwner1 = (BaseActivity)this.target;
                // The host must be an AvatarGridActivity. Any other BaseActivity throws here.
                Activity activity1 = (AvatarGridActivity) lifecycleOwner1;
                Objects.requireNonNull(activity1);
                // Hops to the UI thread, since run() may be called from another thread.
                activity1.runOnUiThread(new SwitchRunnable(activity1,0));
                break;

            case 4:
                PokeOverlayLayout pokeOverlayLayout = (PokeOverlayLayout)this.target;
                pokeOverlayLayout.listener.onAction(5);
                break;

            case 5:
                BaseWrapper audioWrapperView = (AudioWrapperView) this.target;
                audioWrapperView.playerWrapperViewListener.onPlayerEvent();
                break;

            case 6:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                Context context = firebaseMessaging.d;
                Context prefsContext = context.getApplicationContext();
                if (prefsContext == null) {
                    prefsContext = context;
                }
                // A stored true means this setup already ran, so nothing is done again.
                boolean flag = prefsContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false);
                if (!flag) {
                    // Delegation defaults to enabled. The manifest key overrides it only when
                    // present.
                    flag = true;
                    try {
                        Context appContext = context.getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                BaseBundle bundle = applicationInfo.metaData;
                                if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    flag = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    // Below API 29 nothing is changed and a completed empty result is produced
                    // instead.
                    if (!(Build.VERSION.SDK_INT >= 29)) {
                        TaskResults.forResult(null);
                        break;
                    }
                    NotificationDelegation.setEnabled(context, flag, new TaskCompletion<>());
                }
                break;

            default:
                RecordingSession session = (RecordingSession) this.target;
                // Registers this runnable as a phaser party before waiting at the barriers below.
                session.phaser.register();
                Stopwatch stopwatch = session.timer;
                Objects.requireNonNull(stopwatch);
                // The start time is taken before the tracks are configured and before the worker
                // starts.
                stopwatch.startTime = System.currentTimeMillis();
                RecorderCallback callback = (RecorderCallback) session.listener;
                VideoRecorderWrapperView videoRecorderWrapperView = callback.outer;
                // Set before the tracks are configured, and the refresh is posted to the view's
                // thread.
                videoRecorderWrapperView.syncStop = true;
                videoRecorderWrapperView.post(new NameChangeRefresher(callback, 9));
                session.configureTrack(session.firstTrack, 3);
                session.configureTrack(session.secondTrack, 1);
                // Waits for every registered party before the worker is started.
                session.phaser.arriveAndAwaitAdvance();
                session.worker.start();
                // Set after the worker starts and before the second barrier, so other parties see
                // it once they advance.
                session.started = true;
                session.phaser.arriveAndAwaitAdvance();
                // Adds two parties and then drops this runnable's own registration, a net gain of
                // one party.
                session.phaser.bulkRegister(2);
                session.phaser.arriveAndDeregister();
                break;
        }

    }

}
