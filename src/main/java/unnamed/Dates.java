package unnamed;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/** Date constants. */
public final class Dates {
    /** The start of time for "since" queries: the epoch. */
    public static final DateTime EARLIEST = new DateTime(0L, DateTimeZone.UTC);

    private Dates() {
    }
}
