/*
 * Gives activities live internet-connectivity state. The activity injects itself before it is
 * created. A network callback is registered on resume and unregistered on pause. Each connectivity
 * change updates connected, calls the onConnectivityChanged hook and posts an update for the
 * no-internet view to the main thread. Screens get this by subclassing it and setting
 * noInternetView.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.telvomex.garage.touch.widget.NoInternetConnectedView;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import timber.log.Timber;

public abstract class NetworkAwareActivity extends AppCompatActivity implements HasAndroidInjector {
    /** Set by the screen's injector; injects what this activity hosts. */
    public DispatchingAndroidInjector<Object> injectorMap;
    public ConnectivityManager connectivityManager;
    public ConnectivityCallback networkCallback;
    public boolean connected;
    public NoInternetConnectedView noInternetView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are already set while the base
        // class is being created.
        AndroidInjection.inject(this);
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = new ConnectivityCallback();
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injectorMap;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregistering a callback that is not registered throws. The exception is logged
            // instead of being allowed to crash the pause.
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception exception) {
            Timber.e(exception.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty builder builds the default request, so this callback hears about networks of
        // any kind.
        NetworkRequest request = new NetworkRequest.Builder().build();
        connectivityManager.registerNetworkCallback(request, networkCallback);

        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // This gives the initial state on resume, since a callback only reports later changes. No
        // active network, or one without internet capability, counts as disconnected.
        connected = networkCapabilities != null
                && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

        notifyConnectivity(connected);
    }

    /**
     * Subclasses override this hook. It is called before the view update is posted, on whatever
     * thread the callback uses.
     */
    public void onConnectivityChanged() {

    }

    public final void notifyConnectivity(boolean connected) {
        // Screens without a no-internet view skip the update entirely.
        if (noInternetView == null) return;

        // The update is posted to the main looper because network callbacks may arrive off the UI
        // thread.
        handler.post(new NoInternetViewUpdater(this, connected));
    }

    public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public final void onAvailable(Network network) {
            super.onAvailable(network);
            connected = true;
            onConnectivityChanged();
            notifyConnectivity(true);
        }

        @Override
        public final void onLost(Network network) {
            super.onLost(network);
            // The active network can still be the network that was just lost. In that case it is
            // treated as no network, so losing the only network marks the activity disconnected.
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = activeNetwork == null || activeNetwork.equals(network)
                    ? null : connectivityManager.getNetworkCapabilities(activeNetwork);
            connected = capabilities != null
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            onConnectivityChanged();
            notifyConnectivity(connected);
        }

        @Override
        public final void onUnavailable() {
            super.onUnavailable();
            connected = false;
            onConnectivityChanged();
            notifyConnectivity(false);
        }
    }

    @Override
    public final void setContentView(int view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }
}
