/*
 * Copies lifecycle start and stop events into the tracker's visible field, so the tracker counts
 * as visible from ON_START until ON_STOP.
 */
package unnamed;

public final class VisibilityLifecycleObserver implements androidx.lifecycle.e {
    public final VisibilityTracker tracker;

    public VisibilityLifecycleObserver(VisibilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onStateChanged(LifecycleHost source, androidx.lifecycle.Lifecycle.Event event) {
        VisibilityTracker tracker = this.tracker;
        ParameterChecks.checkParameterNotNull(tracker, "this$0");
        // Any other event, such as ON_RESUME or ON_DESTROY, leaves visible unchanged.
        if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
            tracker.visible = true;
        } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
            tracker.visible = false;
        }
    }
}
