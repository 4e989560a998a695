/*
 * Runs Runnables on a Handler's thread. The scheduler's c posts asynchronous messages directly.
 * a() creates a HandlerWorker, which tags its messages with itself so that dispose can remove all
 * of them at once. Each post wraps the task in a ScheduledRunnable, which is returned as that
 * task's own cancel handle and sends the task's exceptions to jy2.a.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Scheduler of handler.
 */
public final class HandlerScheduler extends q03 {

    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final q03.c a() {
        return new HandlerWorker(this.handler, true);
    }

    @Override
    @SuppressLint({"NewApi"})
    public final jo0 c(Runnable runnable, long j, TimeUnit timeUnit) {
        Objects.requireNonNull(runnable, "run == null");
        Objects.requireNonNull(timeUnit, "unit == null");
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
        Message obtain = Message.obtain(this.handler, scheduledRunnable);
        // Asynchronous messages are not held back by the looper's synchronization barriers.
        obtain.setAsynchronous(true);
        // toMillis truncates: for example, 2 SECONDS posts 2000 ms later, while 500 MICROSECONDS
        // posts with no delay.
        this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(j));
        return scheduledRunnable;
    }

    public static final class HandlerWorker extends q03.c {
        public final Handler handler;
        public final boolean async;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean z) {
            this.handler = handler;
            this.async = z;
        }

        @Override
        @SuppressLint("NewApi")
        public final jo0 c(Runnable runnable, long j, TimeUnit timeUnit) {
            jo0 disposable = gs0.INSTANCE;
            Objects.requireNonNull(runnable, "run == null");
            Objects.requireNonNull(timeUnit, "unit == null");
            // A disposed worker returns the shared gs0.INSTANCE and posts nothing.
            if (this.disposed) {
                return disposable;
            }
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);

            Message obtain = Message.obtain(this.handler, scheduledRunnable);
            // obj is the token that removeCallbacksAndMessages(this) in dispose matches.
            obtain.obj = this;
            if (this.async) {
                obtain.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(j));
            // Checked again after posting. If dispose ran between the first check and
            // sendMessageDelayed, it could have missed this message, so the message is removed
            // here and the empty disposable is returned.
            if (!this.disposed) {
                return scheduledRunnable;
            }
            this.handler.removeCallbacks(scheduledRunnable);
            return disposable;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }
    }

    public static final class ScheduledRunnable implements Runnable, jo0 {

        public final Handler handler;

        public final Runnable task;

        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.task = runnable;
        }

        @Override
        public final void dispose() {
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        public final void run() {
            try {
                this.task.run();
            } catch (Throwable th) {
                // Exceptions are caught, so they go to jy2.a instead of propagating out of run on
                // the Handler's thread.
                jy2.a(th);
            }
        }
    }
}
