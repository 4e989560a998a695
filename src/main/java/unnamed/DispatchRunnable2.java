/*
 * Runnable that carries one deferred listener callback, chosen by kind when it runs. Kind 0 passes
 * DecoderCounters to the audio dispatcher's listener. Any other kind calls onDrmEvent on the
 * DrmEventListener argument with the DRM dispatcher's window index and period id.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object dispatcher;
    public final Object argument;

    /**
     * The types of obj and obj2 must match what run expects for i, or run fails with a
     * ClassCastException.
     */
    public DispatchRunnable2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.dispatcher = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioEventListener.Dispatcher audioDispatcher = (AudioEventListener.Dispatcher) this.dispatcher;
                DecoderCounters counters = (DecoderCounters) this.argument;
                AudioEventListener listener = audioDispatcher.listener;
                int sdkInt = DeviceInfo.SDK_INT;
                listener.onDecoderCounters(counters);
                return;
            default:
                DrmEventListener.Dispatcher drmDispatcher = (DrmEventListener.Dispatcher) this.dispatcher;
                ((DrmEventListener) this.argument).onDrmEvent(drmDispatcher.windowIndex, drmDispatcher.periodId);
                return;
        }
    }
}
