/*
 * Supplies the set of known time-zone IDs and the Joda DateTimeZone for a given ID.
 */
package unnamed;

import java.util.Set;

import org.joda.time.DateTimeZone;

public interface TimeZoneProvider {

    Set<String> getAvailableIds();

    DateTimeZone getZone(String id);

}
