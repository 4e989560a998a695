/*
 * Contract for starting a timer, querying its state and reading elapsed time.
 */
package unnamed;

public interface ElapsedTimer {

    void start();

    boolean isRunning();

    boolean isPaused();

    boolean isFinished();

    long getElapsedTime();

}
