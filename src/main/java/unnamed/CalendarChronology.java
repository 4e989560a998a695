/*
 * Abstract calendar contract with no behaviour of its own. It declares twenty-three numbered
 * TimeField accessors and twelve numbered TimeUnitField accessors. It converts a year, four ints
 * or an Instant to a long, and handles the Joda-Time DateTimeZone through getZone, withZone and
 * withBaseZone.
 */
package unnamed;

import org.joda.time.DateTimeZone;

/**
 * Calendar system exposing its time fields and time-unit fields, optionally bound to a time zone.
 */
public abstract class CalendarChronology {

	/**
	 * TimeField and TimeUnitField are numbered separately, and the accessors are not declared in
	 * numeric order: timeField2, timeField3 and timeField5 to timeField8 appear at the end.
	 */
	public abstract TimeField timeField1();

	public abstract TimeUnitField timeUnitField1();

	public abstract TimeUnitField timeUnitField2();

	public abstract TimeField timeField4();

	public abstract TimeUnitField timeUnitField3();

	public abstract TimeUnitField timeUnitField4();

	public abstract TimeUnitField timeUnitField5();

	public abstract TimeField timeField9();

	public abstract TimeField timeField10();

	public abstract TimeField timeField11();

	public abstract TimeField timeField12();

	public abstract TimeField timeField13();

	public abstract TimeField timeField14();

	public abstract TimeUnitField timeUnitField6();

	public abstract TimeField timeField15();

	public abstract TimeUnitField timeUnitField7();

	public abstract long millisFor(int year);

	public abstract long dateTimeMillis(int i, int j, int k, int m);

	public abstract DateTimeZone getZone();

	public abstract TimeField timeField16();

	public abstract TimeUnitField timeUnitField8();

	public abstract TimeField timeField17();

	public abstract TimeField timeField18();

	public abstract TimeUnitField timeUnitField9();

	public abstract TimeUnitField timeUnitField10();

	public abstract TimeField timeField19();

	/**
	 * Redeclaring toString as abstract forces every concrete subclass to supply its own version
	 * instead of inheriting Object's.
	 */
	@Override
	public abstract String toString();

	public abstract TimeField timeField20();

	public abstract TimeField timeField21();

	public abstract TimeField timeField22();

	public abstract TimeUnitField timeUnitField11();

	public abstract TimeField timeField23();

	public abstract TimeUnitField timeUnitField12();

	public abstract long toMillis(Instant instant);

	/**
	 * withBaseZone takes no zone while withZone takes one; both return a CalendarChronology, so
	 * calls can be chained.
	 */
	public abstract CalendarChronology withBaseZone();

	public abstract CalendarChronology withZone(DateTimeZone zone);

	public abstract TimeField timeField5();
	
	public abstract TimeField timeField3();
	
	public abstract TimeField timeField8();

	public abstract TimeField timeField7();
	
	public abstract TimeField timeField6();
	
	public abstract TimeField timeField2();

}
