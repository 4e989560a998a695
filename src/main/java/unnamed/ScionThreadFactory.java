/*
 * Creates threads with the default executor thread factory and names each one ScionFrontendApi, so
 * every thread it makes has that same name.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ScionThreadFactory implements ThreadFactory {

  public ThreadFactory delegate = Executors.defaultThreadFactory();

  @Override public Thread newThread(Runnable runnable) {
    Thread newThread = delegate.newThread(runnable);
    newThread.setName("ScionFrontendApi");
    return newThread;
  }
}
