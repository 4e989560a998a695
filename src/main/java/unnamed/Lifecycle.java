/*
 * Four-method contract: start, plus queries for the running, paused and stopped states.
 */
package unnamed;

public interface Lifecycle {
  void start();

  boolean isRunning();
  
  boolean isPaused();

  boolean isStopped();

}
