/*
 * Contract for starting something and querying its running, paused or finished state.
 */
package unnamed;

public interface Tracker {

    void start();

    boolean isRunning();

    boolean isPaused();

    boolean isFinished();

}
