/*
 * Abstract task that names its worker thread and forwards callback scheduling to di0.t.V0.
 */
package unnamed;

public abstract class HandlerThreadTask extends zt0 {

  public abstract Thread getWorkerThread();

  public void scheduleCallback(long timeDue, au0.b callback) {
    di0.t.V0(timeDue, callback);
  }
}
