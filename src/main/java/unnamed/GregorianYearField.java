/*
 * A Gregorian year field that reports years without a sign. It reads the year from the wrapped
 * field b and returns its absolute value. When a year is set, it is negated if the instant's
 * current year is negative. Its minimum is 0, and add, difference and rounding calls pass straight
 * through to b.
 */
package unnamed;

import org.joda.time.DateTimeFieldType;
import org.joda.time.chrono.GregorianChronology;

public final class GregorianYearField extends ug0 {

    public static final GregorianYearField INSTANCE = new GregorianYearField();

    public GregorianYearField() {
        super(GregorianChronology.t0.Q, DateTimeFieldType.n);
    }

    @Override
    public final int c(long millis) {
        int year = b.c(millis);
        // For example, a year of -44 from b reads as 44, and 2000 stays 2000.
        return (year < 0) ? -year : year;
    }

    @Override
    public final long C(long instant, int year) {
        yd.s(this, year, 0, o());
        // The sign follows the instant: setting 44 on an instant whose year is negative stores
        // -44.
        if (b.c(instant) < 0) {
            year = -year;
        }
        return super.C(instant, year);
    }

    @Override
    public final yq0 r() {
        return GregorianChronology.t0.x;
    }

    @Override
    public final int o() {
        return b.o();
    }

    @Override
    public final int p() {
        // The minimum is 0 because years are reported unsigned.
        return 0;
    }

    @Override
    public final long y(long instant) {
        return b.y(instant);
    }

    @Override
    public final long x(long instant) {
        return b.x(instant);
    }

    @Override
    public final long w(long instant) {
        return b.w(instant);
    }

    @Override
    public final long a(long instant, int years) {
        return b.a(instant, years);
    }

    @Override
    public final long b(long instant, long years) {
        return b.b(instant, years);
    }

    @Override
    public final int j(long instant1, long instant2) {
        return b.j(instant1, instant2);
    }

    @Override
    public final long k(long instant1, long instant2) {
        return b.k(instant1, instant2);
    }
}
