/*
 * Contract for a cancellable unit of work stored in a context under Key.key: start, join, cancel,
 * child links and completion callbacks, with DefaultImpls supplying the masked overloads.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends Context2.Element {
    int DEFAULT = createDefault();

    final class Key implements Context2.Key<CancellableJob> {
        public static final Key key = new Key();
    }

    final class DefaultImpls {
        /**
         * Ignores cause, mask and marker and cancels with a null cause.
         */
        public static void cancel(CancellableJob job, CancellationException cause, int mask, Object marker) {
            job.cancel(null);
        }

        public static CompletionRegistration invokeOnCompletionWith(CancellableJob job, boolean onCancelling, boolean immediately, Func1 handler, int mask, Object marker) {
            // Mask bit 1 forces onCancelling to false and bit 2 forces immediately to true, so
            // mask 3 with (true, false) calls (false, true).
            return job.invokeOnCompletionWith((mask & 1) != 0 ? false : onCancelling, (mask & 2) != 0 ? true : immediately, handler);
        }
    }

    static int createDefault() {
        return 0;
    }

    Object join(Resumable<? super UnitValue> continuation);

    CancellationException getCancellationException();

    boolean isCompleted();

    ChildLink attachChild(ChildWork child);

    void cancel(CancellationException cause);

    CompletionRegistration invokeOnCompletion(Func1<? super Throwable, UnitValue> handler);

    boolean isActive();

    CompletionRegistration invokeOnCompletionWith(boolean onCancelling, boolean immediately, Func1<? super Throwable, UnitValue> handler);

    boolean start();
}
