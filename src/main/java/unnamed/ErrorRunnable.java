package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.telvomex.garage.touch.remote.exceptions.NetworkExceptions;

/**
 * Runnable of merged lambdas, picked by kind; run on the main thread. Kind 1, the only one made,
 * tells the user that a network request of the screen failed.
 */
public final class ErrorRunnable implements Runnable {
    public final Activity activity;
    public final NetworkExceptions error;
    public final int kind;

    public ErrorRunnable(Activity activity, NetworkExceptions error, int kind) {
        this.activity = activity;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
