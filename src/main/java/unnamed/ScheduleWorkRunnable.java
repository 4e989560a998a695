/*
 * Runnable that, when run, logs the work spec's id and passes that spec to the owner's scheduler.
 * Both are fixed at construction.
 */
package unnamed;

public final class ScheduleWorkRunnable implements Runnable {
    public final DelayedScheduler owner;
    public final WorkSpec workSpec;

    public ScheduleWorkRunnable(DelayedScheduler tracker, WorkSpec spec) {
        this.owner = tracker;
        this.workSpec = spec;
    }

    @Override
    public final void run() {
        // String.format runs even when debug output is off.
        WorkLog.get().debug(DelayedScheduler.TAG, String.format("Scheduling work %s", this.workSpec.id));
        WorkScheduler scheduler = this.owner.scheduler;
        WorkSpec spec = this.workSpec;
        scheduler.schedule(spec);
    }
}
