/*
 * INSTANCE is a shared raw Comparator over ScoredItem; both arguments are cast first, so any other
 * type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

// Orders items by descending score; equal scores are ordered by hash code.
public final class DescendingScoreComparator implements Comparator {
    public static final DescendingScoreComparator INSTANCE = new DescendingScoreComparator();
    @Override
    public final int compare(Object a, Object b){
        ScoredItem left = (ScoredItem) a;
        ScoredItem right = (ScoredItem) b;
        ParameterChecks.checkNotNullParameter(left, "a");
        ParameterChecks.checkNotNullParameter(right, "b");
            // Passing right's score first reverses the natural order, so for scores 5 and 3 the
            // item scored 5 sorts first.
            int num = ParameterChecks.compare(right.score, left.score);
        return num== 0 ? ParameterChecks.compare(left.hashCode(), right.hashCode()) : num;
    }
}
