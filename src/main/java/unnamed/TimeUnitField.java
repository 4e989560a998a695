/*
 * Declares a duration-field contract over millisecond instants: adding int or long amounts, int or
 * long differences, its Joda DurationFieldType, unit length, precision and support. Subclasses
 * supply all of it, along with the Comparable ordering.
 */
package unnamed;

import org.joda.time.DurationFieldType;

public abstract class TimeUnitField implements Comparable<TimeUnitField> {
    public abstract long add(long instant, int value);

    public abstract long addLong(long instant, long value);

    public abstract int getDifference(long minuendInstant, long subtrahendInstant);

    public abstract long getDifferenceAsLong(long minuendInstant, long subtrahendInstant);

    public abstract DurationFieldType getType();

    public abstract long getUnitMillis();

    public abstract boolean isPrecise();

    public abstract boolean isSupported();
}
