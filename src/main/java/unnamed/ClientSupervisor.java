/*
 * Keeps one process-wide ConnectionManager and one shared handler thread, each created lazily
 * under LOCK. unbind looks up the tracked connection for a service config and removes one
 * ServiceConnection from it. When that was the last connection, it posts a delayed message instead
 * of acting at once. Subclasses supply bind.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Executor;

public abstract class ClientSupervisor {

  public static final Object LOCK = new Object();
  public static ConnectionManager instance;
  public static HandlerThread handlerThread;

  public final void unbind(String packageName, String className,
      int tunnelPermission, ServiceConnection conn, boolean useBackground) {
    ConnectionConfig config = new ConnectionConfig(packageName, className, tunnelPermission,
        useBackground);

    // The cast means unbind only works when this object is a ConnectionManager, which is what
    // getInstance creates. Its connections map also serves as the lock for the lookup and the
    // removal.
    ConnectionManager manager = (ConnectionManager) this;
    synchronized (manager.connections) {
      ConnectionStatus connectionStatus = manager.connections.get(config);

      // Unbinding a config that was never tracked, or a connection not bound under it, is a caller
      // error and throws rather than being ignored.
      if (connectionStatus == null) {
        throw new IllegalStateException("Nonexistent connection status for service config: "
            + config);
      }
      if (!connectionStatus.boundConnections.containsKey(conn)) {
        throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound"
            + " before.  config=" + config);
      }
      connectionStatus.boundConnections.remove(conn);

      // Message 0 carries the config and fires only after manager.timeout, so the handler decides
      // what happens once a config has no connections left.
      if (connectionStatus.boundConnections.isEmpty()) {
        Message msg = manager.handler.obtainMessage(0, config);
        manager.handler.sendMessageDelayed(msg, manager.timeout);
      }
    }
  }

  public abstract boolean bind(ConnectionConfig connectionConfig,
      ServiceConnection serviceConnection, String str, Executor executor);

  public static ClientSupervisor getInstance(Context context) {
    synchronized (LOCK) {
      if (instance == null) {
        // Passing the application context keeps the long-lived singleton from holding on to the
        // caller's Context; the main looper runs its handler.
        instance = new ConnectionManager(context.getApplicationContext(),
            context.getMainLooper());
      }
    }
    return instance;
  }

  public static HandlerThread getHandlerThread() {
    synchronized (LOCK) {
      if (handlerThread != null) {
        return handlerThread;
      }

      // Created and started once; every later caller gets the same running thread. The 9 is passed
      // as HandlerThread's priority argument.
      handlerThread = new HandlerThread("GoogleApiHandler", 9);
      handlerThread.start();
      return handlerThread;
    }
  }
}
