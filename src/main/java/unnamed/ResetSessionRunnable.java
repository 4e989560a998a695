/*
 * On run, resets the owner's session at the captured timestamp with the flag true, then puts a
 * new, empty AtomicReference into its session state.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetSessionRunnable implements Runnable {
    public final MeasurementManager owner;
    public final long timestamp;

    public ResetSessionRunnable(MeasurementManager owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.owner.resetSession(this.timestamp, true);
        this.owner.getSessionState().set(new AtomicReference<>());
    }
}
