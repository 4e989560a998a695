/*
 * Captures a holder and three query arguments so that call() can later run the DAO query on
 * whatever thread invokes it. call() begins a transaction on the holder's database before querying
 * and returns the DAO's result as is.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ExecuteQueryCallable implements Callable {
    public final MeasurementHolder owner;
    public final String categoryId;
    public final String sourceId;
    public final String filter;

    public ExecuteQueryCallable(MeasurementHolder measurementHolder, String categoryId, String sourceId, String filter) {
        this.owner = measurementHolder;
        this.categoryId = categoryId;
        this.sourceId = sourceId;
        this.filter = filter;
    }

    @Override
    public final Object call() throws Exception {
        this.owner.database.beginTransaction();
        return this.owner.database.dao().query(this.categoryId, this.sourceId, this.filter);
    }
}
