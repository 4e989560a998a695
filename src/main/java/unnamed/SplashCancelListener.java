/*
 * Finishes the splash activity it was built with whenever the dialog it listens to is cancelled,
 * so cancelling that dialog also closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.telvomex.garage.touch.splash.SplashActivity;

public final class SplashCancelListener implements DialogInterface.OnCancelListener {

    public final SplashActivity activity;

    public SplashCancelListener(SplashActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        Activity activity = this.activity;

        activity.finish();
    }

}
