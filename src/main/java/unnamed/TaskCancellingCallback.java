/*
 * Turns a status result into a CallResult for the wrapped callback and cancels the pending tasks
 * when the code is non-zero.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.FutureTask;

public final class TaskCancellingCallback extends AbstractCallback<CallResult> {
    public final List<FutureTask<Boolean>> tasks;

    @Override
    public final void onStatus(ParcelableResult result) {
        CallResult callStatus =
                new StatusEvent(
                        PlayServicesUtils.toStatus(result.code), result.payload);
        if (this.callback != null) {
            this.callback.onResult(callStatus);
            // Clearing the callback delivers a result at most once; later statuses still cancel
            // tasks.
            this.callback = null;
        }

        // A non-zero code cancels the pending tasks.
        if (result.code != 0) {
            for (FutureTask<Boolean> task : tasks) {
                // cancel(true) may interrupt running tasks; finished ones are unaffected.
                task.cancel(true);
            }
        }
    }

    public TaskCancellingCallback(Callback<CallResult> callback, List<FutureTask<Boolean>> tasks) {
        super(callback);
        this.tasks = tasks;
    }
}
