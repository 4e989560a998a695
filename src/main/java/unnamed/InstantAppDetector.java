/*
 * Reports whether the app runs as an instant app. The answer is cached in static fields, keyed by
 * application context and guarded by the class lock.
 */
package unnamed;

import android.content.Context;

public final class InstantAppDetector {
    public static Context appContext;
    public static Boolean cachedInstantAppResult;

    public static synchronized boolean isInstantApp(Context context) {
        synchronized (InstantAppDetector.class) {
            Context applicationContext = context.getApplicationContext();

            // The answer is recomputed when nothing is cached or when a different application
            // context arrives. Contexts are compared by identity, not by equals.
            if (appContext == null || cachedInstantAppResult == null || appContext != applicationContext) {
                cachedInstantAppResult = null;

                boolean isInstantApp = true;
                // On Android O and later the package manager gives the answer. On earlier versions
                // the code probes whether the instant-apps runtime class can be loaded.
                if (SdkVersions.isAtLeastO()) {
                    cachedInstantAppResult = applicationContext.getPackageManager().isInstantApp();
                } else {
                    // Fall back to probing for the instant apps runtime class
                    try {
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    } catch (ClassNotFoundException ignored) {
                        isInstantApp = false;
                    }
                    cachedInstantAppResult = isInstantApp;
                }
                appContext = applicationContext;
            }
            // Every recompute path above assigns a value before this point, so the unboxing here
            // reads a non-null result.
            return cachedInstantAppResult;
        }
    }
}
