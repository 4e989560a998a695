/*
 * Runs submitted commands one at a time, in submission order, on a delegate executor. Each command
 * is wrapped so that finishing it starts the next one. active marks the command in flight and is
 * null when the chain has stopped.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * A serial executor.
 */
public final class SerialExecutor implements Executor {

    public final Executor delegate;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque();
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
    }

    public final synchronized void scheduleNext() {
        // An empty queue leaves active null, so the next execute restarts the chain.
        this.active = (Runnable)this.tasks.poll();
        Runnable runnable = this.active;
        if(runnable != null) {
            delegate.execute(runnable);
        }
    }

    @Override
    public final synchronized void execute(final Runnable command) {
        // The finally block moves on to the next task even when the command throws.
        this.tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    SerialExecutor.this.scheduleNext();
                }
            }
        });
        // Starts the chain only when nothing is in flight; otherwise the running wrapper picks up
        // this task when it finishes.
        if(this.active == null) {
            scheduleNext();
        }
    }
}
