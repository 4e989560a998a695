/*
 * Deletes events whose timestamp is before the cutoff and returns how many rows went, after first
 * reporting per-transport counts of those rows.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class EventPruner implements EventStore.Operation {
    public final long cutoffMs;
    public final EventStore store;

    public EventPruner(EventStore store, long cutoffMs) {
        this.store = store;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = this.store;
        long cutoffMs = this.cutoffMs;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        String[] args = {String.valueOf(cutoffMs)};
        // Counting runs before the delete so the counts cover exactly the rows the delete then
        // removes; both statements share the same args.
        EventStore.withCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new ProcessingFunction(eventStore, 9));
        return Integer.valueOf(database.delete("events", "timestamp_ms < ?", args));
    }
}
