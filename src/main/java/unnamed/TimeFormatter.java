/*
 * Turns a message time into text relative to the current clock, such as minutes or hours ago.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.DateTime;

/** Times of messages, relative to now ("5 minutes ago"). */
public final class TimeFormatter {

    public static String format(Context context, DateTime time) {
        // A null time gives an empty string instead of an error.
        if (time == null) {
            return "";
        }
        // Minute resolution means the smallest unit shown is minutes, never seconds.
        return DateUtils.getRelativeTimeSpanString(time.getMillis(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
