package unnamed;

import android.view.View;

/** Posted to the main thread by NetworkAwareActivity: hides its no-internet view when connected. */
public final class NoInternetViewUpdater implements Runnable {
    public final NetworkAwareActivity activity;
    public final boolean connected;

    public NoInternetViewUpdater(NetworkAwareActivity activity, boolean connected) {
        this.activity = activity;
        this.connected = connected;
    }

    @Override
    public final void run() {
        activity.noInternetView.setVisibility(connected ? View.GONE : View.VISIBLE);
    }
}
