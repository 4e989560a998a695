/*
 * Stores preference rows and reads the long_value of one key: insert writes an entry through the
 * insertion adapter inside a transaction, and getLongValue runs a one-parameter query and returns
 * a boxed result.
 */
package unnamed;

import android.database.Cursor;

public final class WorkPreferenceDao implements PreferenceQueries {

    public final LocalDatabase database;

    public final PreferenceInsertionAdapter insertionAdapter;

    public final void insert(PreferenceEntry preference) {
        database.checkAccess();
        database.beginTransaction();
        try {
            insertionAdapter.insert(preference);
            database.setTransactionSuccessful();
        } finally {
            // If insert throws, setTransactionSuccessful is skipped, so ending the transaction
            // here rolls the write back.
            database.endTransaction();
        }
    }

    public WorkPreferenceDao(LocalDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new PreferenceInsertionAdapter(__db);
    }

    public final Long getLongValue(String key) {
        Long longValue;
        SqlQuery roomQuery = SqlQuery.acquire(
                "SELECT long_value FROM Preference where `key`=?", 1);

        roomQuery.bindString(1, key);

        database.checkAccess();

        Cursor c = QueryUtils.query(database, roomQuery, false);
        try {
            // A missing key and a stored NULL both give null, never 0.
            if (!c.moveToFirst() || c.isNull(0)) {
                longValue = null;
            } else {
                longValue = c.getLong(0);
            }
        } finally {
            // Runs even when reading throws, so the cursor and the acquired query are always given
            // back.
            c.close();
            roomQuery.release();
        }
        return longValue;
    }
}
