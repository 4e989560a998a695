/*
 * Passes the system's default-network events on to app listeners. The single callback is
 * registered with ConnectivityManager when the first listener is added and unregistered when the
 * last one is removed. On each onAvailable or onLost it tells every listener true or false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Tells its listeners when the device goes online or offline. */
public final class ConnectionMonitor {
    /**
     * Null when the system has no connectivity service. Registering is then skipped, so listeners
     * are stored but never called.
     */
    public final ConnectivityManager connectivityManager;
    /**
     * A copy-on-write set, so a listener added or removed during a notification loop does not
     * disturb that loop; adding the same listener twice stores it once.
     */
    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    public final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            for (Listener listener : listeners) {
                listener.onConnectionChanged(true);
            }
        }

        @Override
        public void onLost(Network network) {
            for (Listener listener : listeners) {
                listener.onConnectionChanged(false);
            }
        }
    };

    public ConnectionMonitor(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The system callback is registered while there is a listener. */
    public final void addListener(Listener listener) {
        // Emptiness is checked before the add, so only the step from zero listeners to one
        // registers the callback; a second listener does not register it again.
        if (listeners.isEmpty() && connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(callback);
        }
        listeners.add(listener);
    }

    public final void removeListener(Listener listener) {
        // remove returns false for a listener that was never added, so removing an unknown
        // listener never unregisters the callback.
        if (listeners.remove(listener) && listeners.isEmpty() && connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(callback);
        }
    }

    public interface Listener {
        void onConnectionChanged(boolean connected);
    }
}
