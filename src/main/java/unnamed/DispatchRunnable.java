package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.conversation.widget.PokeOverlayLayout;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView.RecorderCallback;

import java.util.Objects;


/**
 * Runs one of several actions chosen by kind, each cast from target. A target of the wrong type
 * throws ClassCastException, and any kind other than 1, 3 and 4 treats target as a
 * RecordingSession. R8 had merged four more runnables here that nothing constructs and that are
 * not kept: a Compose hover-exit check (Compose is not a dependency), a work-state observer of the
 * avatar grid (its host and conversationsSubject exist nowhere), an audio player event
 * (StateListener has no onPlayerEvent) and FirebaseMessaging's notification delegation (private
 * members).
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

            case 1:
                // Recreates the activity; below API 28 it first tries to relaunch it
                // through the activity thread and otherwise falls back to recreate().
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone rather than recreated.
                if (!activity.isFinishing()) {
                    ActivityCompat.recreate(activity);
                }
                break;

            case 3:
                NetworkAwareActivity lifecycleOwner1 = (NetworkAwareActivity)this.target;
                // The host must be an AvatarGridActivity. Any other NetworkAwareActivity throws here.
                Activity activity1 = (AvatarGridActivity) lifecycleOwner1;
                Objects.requireNonNull(activity1);
                // Hops to the UI thread, since run() may be called from another thread.
                activity1.runOnUiThread(new SwitchRunnable(activity1,0));
                break;

            case 4:
                PokeOverlayLayout pokeOverlayLayout = (PokeOverlayLayout)this.target;
                pokeOverlayLayout.listener.onAction(5);
                break;

            default:
                RecordingSession session = (RecordingSession) this.target;
                // Registers this runnable as a phaser party before waiting at the barriers below.
                session.phaser.register();
                Stopwatch stopwatch = session.timer;
                Objects.requireNonNull(stopwatch);
                // The start time is taken before the tracks are configured and before the worker
                // starts.
                stopwatch.startTimeMillis = System.currentTimeMillis();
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
