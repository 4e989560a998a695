/*
 * Parses a settings JSON object into an r43 built from app, session and feature parts plus an
 * expiry time. Static log helpers append an indented stack trace to a message, unless the failure
 * comes from an unknown host.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.telvomex.garage.nian.R;

import java.net.UnknownHostException;
import java.util.List;

import org.checkerframework.dataflow.qual.Pure;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsJsonParser implements u43, uj4 {

    public static final int[] touchAttrs = {R.attr.touchHeight, R.attr.touchWidth};

    public static final SettingsJsonParser INSTANCE = new SettingsJsonParser();

    @Pure
    public static String formatLogMessage(String message, Throwable error) {
        String trimmedStack;
        // Walks the whole cause chain; an UnknownHostException at any depth replaces the full
        // trace with a one-line note.
        if (error != null) {
            Throwable checked = error;
            boolean unknownHost = false;
            while (checked != null) {
                if (checked instanceof UnknownHostException) {
                    unknownHost = true;
                    break;
                }
                checked = checked.getCause();
            }
            // The trace is trimmed of surrounding whitespace and each tab becomes four spaces.
            trimmedStack = unknownHost ? "UnknownHostException (no network)" : Log.getStackTraceString(error).trim().replace("\t", "    ");
        } else {
            trimmedStack = null;
        }

        // A null or empty trace returns the message unchanged. Otherwise the trace follows the
        // text built from the message and "\n  ", every newline in it gets a two-space indent
        // after it, and a final newline ends the result.
        return !TextUtils.isEmpty(trimmedStack) ?
                StringBuilderUtil.create(message, "\n  ")
                        .append(trimmedStack.replace("\n", "\n  "))
                        .append('\n')
                        .toString() : message;
    }

    @Override
    public Object a() {
        List list = o84.a;
        return ((hz4) ez4.n.a()).b();
    }

    @Override
    public r43 b(la2 la, JSONObject settingsJson) throws JSONException {
        settingsJson.optInt("settings_version", 0);
        // Defaults apply when a key is absent: cache_duration 3600, update_required false,
        // max_custom_exception_events 8, collect_reports true. The app, session and features
        // objects and the four app strings are required; getJSONObject and getString throw
        // JSONException when one is missing, so no r43 is built.
        int cacheDuration = settingsJson.optInt("cache_duration", 3600);

        JSONObject appSettingsJson = settingsJson.getJSONObject("app");
        String status = appSettingsJson.getString("status");
        String url = appSettingsJson.getString("url");
        String reportsUrl = appSettingsJson.getString("reports_url");
        String ndkReportsUrl = appSettingsJson.getString("ndk_reports_url");
        boolean updateRequired = appSettingsJson.optBoolean("update_required", false);
        zc appSettings = new zc(status, url, reportsUrl, ndkReportsUrl, updateRequired);

        JSONObject sessionJson = settingsJson.getJSONObject("session");
        int maxCustomExceptionEvents = sessionJson.optInt("max_custom_exception_events", 8);
        i43 sessionSettings = new i43(maxCustomExceptionEvents);

        JSONObject featuresJson = settingsJson.getJSONObject("features");
        boolean collectReports = featuresJson.optBoolean("collect_reports", true);
        tf featureSettings = new tf(collectReports);

        long expiresAtMillis = parseExpiresAt(la, cacheDuration, settingsJson);

        return new r43(expiresAtMillis, appSettings, sessionSettings, featureSettings);

    }

    public static long parseExpiresAt(la2 la, long cacheDuration, JSONObject settingsJson) {
        long expiresAtMillis;
        // An explicit expires_at wins, and optLong gives 0 if it is present but not a number.
        // Otherwise expiry is now plus cacheDuration seconds in milliseconds; 3600 gives now +
        // 3,600,000.
        if (settingsJson.has("expires_at")) {
            expiresAtMillis = settingsJson.optLong("expires_at");
        } else {
            expiresAtMillis = System.currentTimeMillis() + cacheDuration * 1000L;
        }
        return expiresAtMillis;
    }

    @Pure
    public static void logError(String tag, String message, Throwable tr) {
        // Both loggers format through formatLogMessage, so tr may be null.
        Log.e(tag, formatLogMessage(message, tr));
    }

    @Pure
    public static void logWarning(String tag, String message, Throwable tr) {
        Log.w(tag, formatLogMessage(message, tr));
    }
}
