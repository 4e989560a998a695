package unnamed;

import java.util.Comparator;

/**
 * A sort comparator for entries and keyed items.
 */
public final class SortComparator implements Comparator {

  /** Sort items by key in natural order. */
  public static final SortComparator BY_KEY = new SortComparator(0);

  /** Sort entries with higher counts first (descending). */
  public static final SortComparator BY_COUNT = new SortComparator(1);

  public final int type;

  @Override
  public final int compare(Object t1, Object t2) {
    switch (type) {
      case 0: {
        KeyedItem e1 = (KeyedItem) t1;
        KeyedItem e2 = (KeyedItem) t2;
        // noinspection unchecked
        return e1.key().compareTo(e2.key());
      }
      default: {
        Tally.Entry entry1 = (Tally.Entry) t1;
        return Integer.compare(((Tally.Entry) t2).count, entry1.count);
      }
    }
  }

  public SortComparator(int type) {
    this.type = type;
  }

}
