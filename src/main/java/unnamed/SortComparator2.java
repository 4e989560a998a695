/*
 * Compares items in one of three ways, chosen by mode. The shared instances cover modes 0, 1 and
 * 2, and any mode other than 0 or 1 uses the contact-kind rule.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

/**
 * Comparators for several item types, chosen by {@link #mode}.
 * (R8 had merged in a comparator of androidx.palette swatches too; palette is not used by the app.)
 */
public final class SortComparator2 implements Comparator {
	public static final SortComparator2 BY_SCORE = new SortComparator2(0);
	public static final SortComparator2 NEWEST_FIRST = new SortComparator2(1);
	public static final SortComparator2 BY_RANK = new SortComparator2(2);
	public final int mode;

  public SortComparator2(int mode) {
    this.mode = mode;
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    int mode = this.mode;
    boolean differs = true;
    int sameScore = 0;
    // Sorts ascending by score. Because == is used, equal scores, including 0.0 against -0.0, fall
    // back to ascending order.
    if (mode == 0) {
      ScoredItem left = (ScoredItem) obj;
      ScoredItem right = (ScoredItem) obj2;
      float f = left.score;
      float f2 = right.score;
      if (f == f2) {
        sameScore = 1;
      }
      return sameScore != 0 ? Intrinsics.compare(left.order, right.order) : Float.compare(f, f2);
    } else if (mode == 1) {
      // The arguments are swapped, so the sort keys come out in descending order.
      return ((SessionHolder) ((RecordBase) obj2)).handle.getSortKey().compareTo(((SessionHolder) ((RecordBase) obj)).handle.getSortKey());
    } else {
      ContactSummary left = (ContactSummary) obj;
      ContactSummary right = (ContactSummary) obj2;
      // If the right contact's kind is 1, the result is 1. Otherwise equal kinds give 0 and
      // different kinds give -1; for example, left kind 1 with right kind 2 gives -1.
      if (right.getKind() != 1) {
        if (right.getKind() == left.getKind()) {
          differs = false;
        }
        return differs ? -1 : 0;
      }
      return 1;
    }
  }
}
