/*
 * Routes analytics messages that arrive as bundles to one of two handlers, choosing by the origin
 * param, after debug-level logging of the raw message.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class AnalyticsEventListener implements AnalyticsConnector.MessageListener {
   public AnalyticsHandler crashlyticsListener;
   public AnalyticsHandler fallbackListener;

   public final void onMessageReceived(int id, Bundle extras) {
      String message = "Received Analytics message: " + id + " " + extras;
      if(Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", message, null);
      }

      // A message without a name is dropped once it has been logged.
      String name = extras.getString("name");
      if(name != null) {
         Bundle params = extras.getBundle("params");
         // A missing params bundle becomes an empty one, so the origin check reads null and the
         // event goes to the fallback handler.
         if(params == null) {
            params = new Bundle();
         }

         // events tagged with origin "clx" go to the Crashlytics listener
         if("clx".equals(params.getString("_o"))) {
            AnalyticsHandler handler = this.crashlyticsListener;
            // An unset handler drops the event without notice.
            if(handler != null) {
               handler.logEvent(name, params);
            }
         } else {
            AnalyticsHandler handler = this.fallbackListener;
            if(handler != null) {
               handler.logEvent(name, params);
            }
         }
      }

   }
}
