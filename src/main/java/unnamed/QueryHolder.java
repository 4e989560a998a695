/*
 * Wraps a QueryHost so that release() releases its manager.
 */
package unnamed;

public final class QueryHolder {
    public final QueryHost<?> target;

    public QueryHolder(QueryHost<?> target) {
        this.target = target;
    }

    public final void release() {
        target.manager.release();
    }
}
