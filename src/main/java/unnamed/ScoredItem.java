package unnamed;

/** An item ranked by score (SortComparator2.BY_SCORE); equal scores keep their order. */
public final class ScoredItem {
    public final float score;
    public final int order;

    public ScoredItem(float score, int order) {
        this.score = score;
        this.order = order;
    }
}
