/*
 * Runnable that captures a state code, position and duration when it is built. When run, it
 * forwards them to the dispatcher's listener through onPositionUpdate.
 */
package unnamed;

public final class PositionNotifyTask implements Runnable {

    public final PlaybackListener.Dispatcher listener;

    public final int state;

    public final long position;

    public final long duration;

    public PositionNotifyTask(PlaybackListener.Dispatcher dispatcher, int n, long p, long l) {
        this.listener = dispatcher;
        this.state = n;
        this.position = p;
        this.duration = l;
    }

    @Override
    public final void run() {
        PlaybackListener.Dispatcher dispatcher = this.listener;
        int n = this.state;
        long position = this.position;
        long duration = this.duration;
        // The listener is read from the dispatcher at run time, not at construction, so it reaches
        // whichever listener is set when the task runs.
        PlaybackListener target = dispatcher.listener;
        int level = Strings2.level;
        target.onPositionUpdate(n, position, duration);
    }
}
