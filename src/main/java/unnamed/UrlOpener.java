/*
 * Opens a URL through an ACTION_VIEW intent from the given activity. If no app can handle it, a
 * warning is logged instead of the app crashing.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import timber.log.Timber;

/** Opens a web page (privacy policy, terms) in the user's browser. */
public final class UrlOpener {
    private UrlOpener() {
    }

    public static void open(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught; any other exception from startActivity reaches the
            // caller.
            Timber.w(e, "No browser to open %s", url);
        }
    }

    public static void openUrl(Activity activity, String url) {
        open(activity, url);
    }
}
