/*
 * Static helpers that replace a null Joda-Time argument with a default: the current system time,
 * ISOChronology.T() or the default zone. Also holds shared fields: a factory that starts as
 * defaultFactory, and an initially empty zone-map reference.
 */
package unnamed;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;

public final class JodaTimeHelper {
    public static final JodaTimeHelper.Factory defaultFactory;
    /**
     * Volatile, so a factory set on one thread is seen by readers on other threads. It starts as
     * defaultFactory.
     */
    public volatile static JodaTimeHelper.Factory factory;
    /**
     * Holds no map until something sets one.
     */
    public static final AtomicReference<Map<String, DateTimeZone>> zoneCache;

    static {
        defaultFactory = new JodaTimeHelper.Factory();
        factory = defaultFactory;
        zoneCache = new AtomicReference<Map<String, DateTimeZone>>();
    }

    /**
     * A null instant means "now", taken from the system clock. Otherwise the instant's own millis
     * are used.
     */
    public static final long currentTimeMillis(final TimeInstant instant) {
        if (instant == null) {
            return System.currentTimeMillis();
        }
        return instant.millis();
    }

    public static final CalendarChronology chronologyOrDefault(final CalendarChronology calendarChronology) {
        if (calendarChronology == null) {
            return ISOChronology.T();
        }
        return calendarChronology;
    }

    public static final DateTimeZone zoneOrDefault(final DateTimeZone dateTimeZone) {
        if (dateTimeZone == null) {
            return DateTimeZone.getDefault();
        }
        return dateTimeZone;
    }

    public static final DateFormatSymbols dateFormatSymbols(final Locale locale) {
        // Looked up reflectively, falling back to the plain constructor when unavailable
        try {
            // Any Exception from the lookup or the invocation, not only a missing method, leads to
            // the constructor fallback.
            return (DateFormatSymbols) DateFormatSymbols.class.getMethod("getInstance", Locale.class)
                    .invoke(null, locale);
        } catch (Exception ex) {
            return new DateFormatSymbols(locale);
        }
    }

    /**
     * Maps s to the zone named by s2. If DateTimeZone.forID throws a RuntimeException, such as for
     * an unknown ID, nothing is added and the map stays as it was.
     */
    public static void putZone(final Map<String, DateTimeZone> map, final String s, final String s2) {
        try {
            map.put(s, DateTimeZone.forID(s2));
        } catch (RuntimeException ex) {
            return;
        }
    }

    public static final class Factory {
    }
}
