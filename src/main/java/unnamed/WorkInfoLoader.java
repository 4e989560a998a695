/*
 * Loads work records inside one transaction with two passes over a query cursor. The first pass
 * gives every distinct non-null id an empty tag list and progress list, the work store's loaders
 * then receive those maps, and the second pass builds one WorkInfoPojo per row from its columns
 * plus the matching lists. The transaction is marked successful only if every row converts, and
 * the cursor closes before the transaction ends.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WorkInfoLoader implements Callable {
    public final ReusableStatement query;
    public final WorkStore dao;

    public WorkInfoLoader(WorkStore workStore, ReusableStatement reusableStatement) {
        this.dao = workStore;
        this.query = reusableStatement;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.dao.database, this.query, true);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                int outputIndex = CursorUtil.getColumnIndexOrThrow(cursor, "output");
                int attemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "run_attempt_count");
                ArrayMap tagsById = new ArrayMap();
                ArrayMap progressById = new ArrayMap();
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(idIndex)) {
                        String string = cursor.getString(idIndex);
                        // Rows repeating an id keep the first list, so every row with that id
                        // later shares one list object.
                        if (tagsById.getOrDefault(string, null) == null) {
                            tagsById.put(string, new ArrayList());
                        }
                    }
                    if (!cursor.isNull(idIndex)) {
                        String string2 = cursor.getString(idIndex);
                        if (progressById.getOrDefault(string2, null) == null) {
                            progressById.put(string2, new ArrayList());
                        }
                    }
                }
                // Rewinds to before the first row; without it the second loop's first moveToNext
                // fails and the result is empty.
                cursor.moveToPosition(-1);
                // Must run before the second pass, which takes whatever lists the maps hold after
                // these calls.
                this.dao.loadTags(tagsById);
                this.dao.loadProgress(progressById);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A null id, or an id missing from the map, gets a fresh empty list, so tags
                    // and progress are never null.
                    ArrayList tags = !cursor.isNull(idIndex) ? (ArrayList) tagsById.getOrDefault(cursor.getString(idIndex), null) : null;
                    if (tags == null) {
                        tags = new ArrayList();
                    }
                    ArrayList progress = !cursor.isNull(idIndex) ? (ArrayList) progressById.getOrDefault(cursor.getString(idIndex), null) : null;
                    if (progress == null) {
                        progress = new ArrayList();
                    }
                    WorkRecord.WorkInfoPojo workInfoPojo = new WorkRecord.WorkInfoPojo();
                    workInfoPojo.id = cursor.getString(idIndex);
                    workInfoPojo.state = StateConverters.intToState(cursor.getInt(stateIndex));
                    workInfoPojo.output = androidx.work.b.a(cursor.getBlob(outputIndex));
                    workInfoPojo.runAttemptCount = cursor.getInt(attemptIndex);
                    workInfoPojo.tags = tags;
                    workInfoPojo.progress = progress;
                    arrayList.add(workInfoPojo);
                }
                // Reached only after every row converts; if anything above throws, endTransaction
                // runs without this mark and the transaction rolls back.
                this.dao.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Releases the reusable statement when this object is finalized.
        this.query.release();
    }
}
