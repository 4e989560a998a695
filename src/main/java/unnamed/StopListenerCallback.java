/*
 * Registers with a lifecycle fragment under the tag "TaskOnStopCallback". When i() runs, it
 * cancels every listener that is still reachable through its weak reference and empties the list.
 */
package unnamed;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class StopListenerCallback extends LifecycleCallback {

    public final ArrayList listeners = new ArrayList();

    public StopListenerCallback(LifecycleFragment fragment) {
        super(fragment);
        fragment.addCallback("TaskOnStopCallback", this);
    }

    // Cancels every listener that is still referenced, then forgets them all.
    @Override
    public final void i() {
        // Iteration and clear both hold the list's lock, so code that locks the same list cannot
        // add an entry between them.
        synchronized (listeners) {
            for (WeakReference reference : (ArrayList<WeakReference>) listeners) {
                TaskCompletionListener dispatcher = (TaskCompletionListener) reference.get();
                if (dispatcher != null) {
                    dispatcher.cancel();
                }
            }
            listeners.clear();
        }
    }
}
