/*
 * Orders events by ascending timestamp or palette swatches by ascending score, the shared
 * instance's kind choosing which; each instance casts both arguments to its own type.
 */
package unnamed;

import java.util.Comparator;

public final class SortOrderComparator implements Comparator {
    public static final SortOrderComparator BY_TIMESTAMP = new SortOrderComparator(0);
    public static final SortOrderComparator BY_SCORE = new SortOrderComparator(1);
    public final int kind;

    public SortOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Event first = (Event) obj;
                Event second = (Event) obj2;
                long time1 = first.timestamp;
                long time2 = second.timestamp;
                // Equal timestamps fall back to Event.compareTo; the difference is only tested
                // against zero, so overflow cannot flip the order.
                return time1 - time2 == 0 ? first.compareTo(second) : time1 < time2 ? -1 : 1;
            }
            default: {
                SwatchSet.Swatch swatch1 = (SwatchSet.Swatch) obj;
                SwatchSet.Swatch swatch2 = (SwatchSet.Swatch) obj2;
                SwatchOrder order = SwatchSet.DEFAULT_ORDER;
                // Float.compare puts NaN after every other score.
                return Float.compare(swatch1.score, swatch2.score);
            }
        }
    }
}
