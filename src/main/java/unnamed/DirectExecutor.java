/*
 * Runs each task at once on the calling thread, so any exception from the task reaches the caller.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable task) {
        task.run();
    }
}
