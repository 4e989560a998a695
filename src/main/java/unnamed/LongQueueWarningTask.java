/*
 * Task whose a() reports, through the host, that tasks have been queued for a long time.
 */
package unnamed;

public final class LongQueueWarningTask extends l74 {

  public final gs4 host;

  @Override
  public final void a() {
    host.i().u.a("Tasks have been queued for a long time");
  }

  public LongQueueWarningTask(gs4 host, oo4 callback) {
    super(callback);
    this.host = host;
  }
}
