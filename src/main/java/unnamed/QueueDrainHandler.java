/*
 * Handler that takes events from a te2 queue on its looper and hands each to the tt0 dispatcher's
 * b. One message keeps dispatching until maxBatchMillis has passed, then reposts itself so other
 * looper work can run in between. The draining flag is true after a repost and is cleared when the
 * queue runs dry or something throws.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public final class QueueDrainHandler extends Handler {
    public final tt0 dispatcher;
    public final int maxBatchMillis;
    public final te2 queue;
    public boolean draining;

    public QueueDrainHandler(tt0 c, Looper looper) {
        super(looper);
        this.dispatcher = c;
        // A batch may run for 10 ms of uptime before the handler yields.
        this.maxBatchMillis = 10;
        this.queue = new te2();
    }

    @Override
    public final void handleMessage(Message message) {
        boolean resent = false;
        try {
            long uptimeMillis = SystemClock.uptimeMillis();
            // The do-while polls at least once per message, even if the time budget is already
            // spent.
            do {
                se2 event = queue.b();
                if (event == null) {
                    // The second poll runs under this handler's lock, so draining is cleared only
                    // if the queue is still empty while that lock is held.
                    synchronized (this) {
                        event = queue.b();
                        if (event == null) {
                            this.draining = false;
                            return;
                        }
                    }
                }
                dispatcher.b(event);
            } while (SystemClock.uptimeMillis() - uptimeMillis < maxBatchMillis);
            // If sendMessage fails, xl0 is thrown; the catch below clears draining and rethrows
            // it.
            if (!sendMessage(obtainMessage())) {
                throw new xl0("Could not send handler message");
            }
            resent = true;
            this.draining = resent;
        } catch (Throwable e) {
            this.draining = false;
            throw e;
        }
    }
}
