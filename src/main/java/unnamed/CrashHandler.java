/*
 * Uncaught-exception callback that logs the crash when debug logging is on, queues a bb0 task on
 * the controller's f, and blocks until that task finishes.
 */
package unnamed;

import android.util.Log;

import java.util.Date;

public final class CrashHandler implements ac0.a {
    public final va0 controller;

    public CrashHandler(va0 controller) {
        this.controller = controller;
    }

    @Override // ac0.a
    public final void a(s43 settings, Thread thread, Throwable th) {
        va0 controller = this.controller;
        // Holding the controller's monitor serializes crash handling, so a second crashing thread
        // waits until the first has finished.
        synchronized (controller) {
            String message = "Crashlytics is handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so the message is built but only logged when that tag allows
            // debug output.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            Date date = new Date();
            og3 task = controller.f.d(new bb0(controller, date, th, thread, settings));
            // Exceptions from the wait are swallowed so they do not escape the crash handler
            // itself.
            try {
                xq3.a(task);
            } catch (Exception e) {
            }
        }
    }
}
