/*
 * Wraps another TimeLookup and shifts all times by a fixed offset: incoming times have datapts
 * subtracted before the delegate sees them, and returned times have it added back. init must run
 * before any lookup method, and clear drops the delegate until the next init.
 */
package unnamed;

import java.util.List;

public abstract class TimeOffsetLookup extends TimeLine implements TimeLookup {

    public long datapts;
    public TimeLookup lookup;

    public final void clear() {
        // After this, lookup is null, so every lookup method throws until init is called again.
        flags = 0;
        lookup = null;
    }

    @Override
    public final int getIndex(long timeUs) {
        // With datapts 1000, a query for 1500 asks the delegate about 500, and getTimeUs turning
        // 500 from the delegate gives back 1500.
        return lookup.getIndex(timeUs - datapts);
    }

    @Override
    public final long getTimeUs(int index) {
        return lookup.getTimeUs(index) + datapts;
    }

    @Override
    public final List<Cue> getCues(long monthUs) {
        return lookup.getCues(monthUs - datapts);
    }

    @Override
    public final int getEventCount() {
        return lookup.getEventCount();
    }

    public final void init(long monthUs, TimeLookup lookup, long datapts) {
        this.timeUs = monthUs;
        this.lookup = lookup;
        // Long.MAX_VALUE means no separate offset: the buffer time is used instead
        this.datapts = datapts == Long.MAX_VALUE ? monthUs : datapts;
    }
}
