/*
 * Formats a DateTimeValue with Android's DateUtils. It first moves the value into the zone that
 * TimeZones.d(DateTimeZone.m) returns, then ORs FORMAT_UTC into the caller's flags.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class DateFormatUtil {

    public static String formatDateTime(Context context, DateTimeValue dateTime, int flags) {
        // A DateTimeValue that is not a DateTime throws ClassCastException here.
        DateTime convertedDateTime = (DateTime) dateTime;
        DateTimeZone targetZone = TimeZones.d(DateTimeZone.m);

        DateTimeZone valueZone = TimeZones.d(convertedDateTime.t());
        if (targetZone != valueZone) {
            // When the zones differ, a new instant is computed by valueZone.i toward the target
            // zone. A new DateTime is then built on the chronology from j() passed through K. When
            // the zones are the same, the value is used as it is.
            long newInstant = valueZone.i(targetZone, convertedDateTime.p());
            convertedDateTime = new DateTime(newInstant, convertedDateTime.j().K(targetZone));
        }
        long millis = convertedDateTime.p();
        // 8192 is DateUtils.FORMAT_UTC.
        return DateUtils.formatDateTime(context, millis, 8192 | flags);
    }


    static {
        new DateTime(0L, DateTimeZone.m);
    }
}
