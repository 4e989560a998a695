/*
 * Supplies one shared Runnable instance whose run method does nothing.
 */
package unnamed;

public final class ReceiverInitializer implements Runnable {

  public static final ReceiverInitializer INSTANCE = new ReceiverInitializer();

  @Override
  public final void run() {
    // Intentionally empty.
  }

}
