package unnamed;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Default last-activity time of a friend-list entry that has never been active: the epoch.
 */
public final class TimeConstants {
    public static final DateTime DEFAULT_ACTIVITY_TIME = new DateTime(0L, DateTimeZone.UTC);

    private TimeConstants() {
    }
}
