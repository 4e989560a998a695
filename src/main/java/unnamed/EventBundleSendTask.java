/*
 * Runs one request that asks the screen service to turn an event into a byte bundle, then hands
 * the outcome to the callback through the tracker's dispatcher in a finally block. When the
 * tracker has no service, or the remote call throws RemoteException, the failure is logged and the
 * callback receives a null bundle.
 */
package unnamed;

import android.os.RemoteException;

public final class EventBundleSendTask implements Runnable {
    public final EventParams callback;
    public final EventRecord event;
    public final String packageName;
    public final ScreenTracker measurement;

    public EventBundleSendTask(ScreenTracker measurement, EventRecord event, String packageName, EventParams callback) {
        this.measurement = measurement;
        this.event = event;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte[] bundle = null;
        try {
            ScreenTracker screenTracker = this.measurement;
            ScreenService screenService = screenTracker.service;
            if (screenService == null) {
                screenTracker.getLogger().reporter.warn("Discarding data. Failed to send event to service to bundle");
            } else {
                bundle = screenService.sendEventBundle(this.event, this.packageName);
                // Pending bundles are flushed only after a send succeeds.
                this.measurement.flushBundles();
            }
        } catch (RemoteException e) {
            this.measurement.getLogger().reporter.error("Failed to send event to the service to bundle", e);
        } finally {
            this.measurement.getDispatcher().deliverBundle(this.callback, bundle);
        }
    }
}
