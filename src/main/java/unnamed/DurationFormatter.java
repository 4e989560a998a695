/*
 * Appends a signed duration given in milliseconds as compact units from days down to milliseconds,
 * skipping units that are zero. For example, 90061001 gives "1d1h1m1s1ms", -1500 gives "-1s500ms"
 * and 0 gives "0s".
 */
package unnamed;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DurationFormatter {

	static {
		Locale locale = Locale.ROOT;
		new SimpleDateFormat("MM-dd HH:mm:ss.SSS", locale);
		new SimpleDateFormat("MM-dd HH:mm:ss", locale);
	}

	public static void appendDuration(long e, StringBuilder builder) {
		if (e == 0) {
			builder.append("0s");
		} else {
			// 27 characters are reserved, which is enough for a sign, every unit and its suffix.
			builder.ensureCapacity(builder.length() + 27);
			boolean minvalue = false;
			if (e < 0) {
				builder.append("-");
				// Negating Long.MIN_VALUE overflows. Its magnitude is therefore taken as
				// Long.MAX_VALUE, one less, and the remainder is corrected after the day step.
				if (e != Long.MIN_VALUE) {
					e = -e;
				} else {
					e = Long.MAX_VALUE;
					minvalue = true;
				}
			}
			if (e >= DateUtils.DAY_IN_MILLIS) {
				builder.append(e / DateUtils.DAY_IN_MILLIS);
				builder.append("d");
				e %= DateUtils.DAY_IN_MILLIS;
			}
			// remainder of Long.MIN_VALUE's magnitude after whole days
			if (minvalue) {
				e = 25975808L;
			}
			if (e >= DateUtils.HOUR_IN_MILLIS) {
				builder.append(e / DateUtils.HOUR_IN_MILLIS);
				builder.append("h");
				e %= DateUtils.HOUR_IN_MILLIS;
			}

			if (e >= DateUtils.MINUTE_IN_MILLIS) {
				builder.append(e / DateUtils.MINUTE_IN_MILLIS);
				builder.append("m");
				e %= DateUtils.MINUTE_IN_MILLIS;
			}

			if (e >= DateUtils.SECOND_IN_MILLIS) {
				builder.append(e / DateUtils.SECOND_IN_MILLIS);
				builder.append("s");
				e %= DateUtils.SECOND_IN_MILLIS;
			}

			// Leftover milliseconds are written only when nonzero, so 60000 prints as "1m" alone.
			if (e > 0L) {
				builder.append(e);
				builder.append("ms");
			}

		}
	}
}
