/*
 * Stores ConnectionConfig rows in the Room table pokes and reads them back, along with
 * unviewedpoke rows that carry the same six columns plus viewedAt and viewedId. Writes run through
 * a prepared adapter or a shared delete statement inside their own transaction, so an exception
 * rolls the write back. Blocking reads run on the calling thread and close the cursor and release
 * the pooled query in finally. Rx reads bind the argument at once but query inside a Callable on
 * each subscription or, for Observables, on each change to unviewedpoke, and return the pooled
 * query only from finalize.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

public final class PokeDao extends MessageDao
{
    public final EnumConverters converters = new EnumConverters();
    /**
     * Converts DateTime to the text kept in the timestamp column and back; both binders and the
     * row readers go through it, so its format decides what ORDER BY timestamp compares.
     */
    public final Converters dateConverter = new Converters();
    public final RoomDatabase database;
    /**
     * Inserts one ConnectionConfig with INSERT OR IGNORE; Room builds the statement from
     * createQuery and reuses it across calls.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Rewrites every column of the row whose id equals the object's own id.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared compiled statements for the two deletes; executeWithKey acquires one, binds its
     * single key and releases it.
     */
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement deleteByConversationStatement;

    /**
     * Only stores the database and builds the adapters; no SQL is compiled or run until a DAO
     * method first uses a statement.
     */
    public PokeDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR IGNORE makes a row that breaks a UNIQUE, PRIMARY KEY or NOT NULL constraint
                // be skipped silently rather than raise an error.
                return "INSERT OR IGNORE INTO `pokes` (`id`,`author_id`,`conversation_id`,`direction`,`timestamp`,`count`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                // Room passes the entity as Object; anything other than a ConnectionConfig fails
                // here with ClassCastException. Placeholders 1 to 6 follow the column order of the
                // INSERT.
                final ConnectionConfig value = (ConnectionConfig) o;
                final String id = value.id;
                // Nullable text fields are bound as SQL NULL, since bindString does not accept
                // null.
                if (id == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, id);
                }
                final String authorId = value.authorId;
                if (authorId == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, authorId);
                }
                final String conversationId = value.conversationId;
                if (conversationId == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, conversationId);
                }
                // direction itself must be non-null because its value field is read directly; only
                // that stored string may be null.
                final Author direction = value.direction;
                final String value2 = direction.value;
                if (value2 == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, value2);
                }
                // The timestamp goes through dateConverter, and a null result is stored as NULL.
                final String fromDateTime = PokeDao.this.dateConverter.fromDateTime(value.timestamp);
                if (fromDateTime == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, fromDateTime);
                }
                // count is a primitive int, so it is always bound, widened to long.
                statement.bindLong(6, value.count);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // OR ABORT undoes only this statement on a constraint failure and throws, so
                // update never marks its transaction successful and the whole update rolls back.
                return "UPDATE OR ABORT `pokes` SET `id` = ?,`author_id` = ?,`conversation_id` = ?,`direction` = ?,`timestamp` = ?,`count` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                // Binds the same six columns as the insert adapter, in the same order, then the id
                // again for the WHERE clause.
                final ConnectionConfig value = (ConnectionConfig) o;
                final String id = value.id;
                if (id == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, id);
                }
                final String authorId = value.authorId;
                if (authorId == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, authorId);
                }
                final String conversationId = value.conversationId;
                if (conversationId == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, conversationId);
                }
                final Author direction = value.direction;
                final String value2 = direction.value;
                if (value2 == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, value2);
                }
                final String fromDateTime = PokeDao.this.dateConverter.fromDateTime(value.timestamp);
                if (fromDateTime == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, fromDateTime);
                }
                statement.bindLong(6, value.count);
                // Placeholder 7 is the WHERE key; because it reuses value.id, the row is found by
                // the id being written, so an id cannot be changed through this adapter. A null id
                // binds NULL, and since id = NULL is never true in SQL, nothing is updated.
                final String id2 = value.id;
                if (id2 == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, id2);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM pokes WHERE id = ?";
            }
        };
        this.deleteByConversationStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM pokes WHERE conversation_id = ?";
            }
        };
    }

    @Override
    public final long insert(final Object o) {
        // Unchecked cast of the argument, as the superclass signature takes Object.
        final ConnectionConfig connectionConfig = (ConnectionConfig) o;
        // Room throws here if the current thread is inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // Begin, mark successful, end: if insertAndReturnId throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the insert back.
        this.database.beginTransaction();
        try {
            // The new row id, or -1 when OR IGNORE skipped the row.
            final long insertAndReturnId = this.insertAdapter.insertAndReturnId(connectionConfig);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void update(final Object o) {
        final ConnectionConfig connectionConfig = (ConnectionConfig) o;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds and runs the UPDATE; the affected row count it yields is dropped, so
            // updating an id that is not stored is a silent no-op.
            this.updateAdapter.handle(connectionConfig);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void upsert(final Object o) {
        final ConnectionConfig connectionConfig = (ConnectionConfig) o;
        // Wraps the superclass upsert in one transaction, so whatever statements it runs commit
        // together or roll back together.
        this.database.beginTransaction();
        try {
            super.upsert(connectionConfig);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Maybe<ConnectionConfig> getById(final String s) {
        // Takes a pooled query with one argument slot; it is bound now, at call time, not when the
        // Maybe runs.
        final RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT * FROM pokes WHERE id = ?", 1);
        if (s == null) {
            obtain.bindNull(1);
        }
        else {
            obtain.bindString(1, s);
        }
        // The Callable runs on each subscription; returning null when no row matches makes the
        // Maybe complete empty instead of emitting.
        return (Maybe<ConnectionConfig>)Maybe.fromCallable((Callable<?>)new Callable<ConnectionConfig>() {
            @Override
            public final void finalize() {
                obtain.release();
            }

            @Override
            public final ConnectionConfig call() throws Exception {
                final Cursor query = DBUtil.query(PokeDao.this.database, obtain, false);
                try {
                    // Columns are looked up by name and a missing one throws, so a schema change
                    // surfaces as an error rather than misread data.
                    final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "author_id");
                    final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "conversation_id");
                    final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "direction");
                    final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "count");
                    ConnectionConfig connectionConfig = null;
                    // Only the first row is read; an empty cursor leaves connectionConfig null.
                    if (query.moveToFirst()) {
                        String string;
                        if (query.isNull(columnIndexOrThrow)) {
                            string = null;
                        }
                        else {
                            string = query.getString(columnIndexOrThrow);
                        }
                        String string2;
                        if (query.isNull(columnIndexOrThrow2)) {
                            string2 = null;
                        }
                        else {
                            string2 = query.getString(columnIndexOrThrow2);
                        }
                        String string3;
                        if (query.isNull(columnIndexOrThrow3)) {
                            string3 = null;
                        }
                        else {
                            string3 = query.getString(columnIndexOrThrow3);
                        }
                        String string4;
                        if (query.isNull(columnIndexOrThrow4)) {
                            string4 = null;
                        }
                        else {
                            string4 = query.getString(columnIndexOrThrow4);
                        }
                        final Author fromValue = Author.fromValue(string4);
                        String string5;
                        if (query.isNull(columnIndexOrThrow5)) {
                            string5 = null;
                        }
                        else {
                            string5 = query.getString(columnIndexOrThrow5);
                        }
                        connectionConfig = new ConnectionConfig(string, string2, string3, fromValue, PokeDao.this.dateConverter.toDateTime(string5), query.getInt(columnIndexOrThrow6));
                    }
                    return connectionConfig;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public final Observable<List<ConnectionHolder>> getUnviewedPokes() {
        // No arguments, so the pooled query needs no binding and runs unchanged on every refresh.
        final RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT * FROM unviewedpoke", 0);
        // createObservable watches unviewedpoke and re-runs call() each time Room marks that table
        // changed, emitting a fresh list; false means the query is not wrapped in a transaction.
        return RxRoom.createObservable(this.database, false, new String[] { "unviewedpoke" }, (Callable)new Callable<List<ConnectionHolder>>() {
            @Override
            public final void finalize() {
                obtain.release();
            }

            @Override
            public final List<ConnectionHolder> call() throws Exception {
                final Cursor query = DBUtil.query(PokeDao.this.database, obtain, false);
                try {
                    final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "author_id");
                    final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "conversation_id");
                    final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "direction");
                    final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "count");
                    final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "viewedAt");
                    final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "viewedId");
                    // The list is sized to the row count up front; an empty cursor yields an empty
                    // list.
                    final ArrayList<ConnectionHolder> list = new ArrayList<ConnectionHolder>(query.getCount());
                    while (query.moveToNext()) {
                        ConnectionConfig connectionConfig2;
                        // A row whose six poke columns are all NULL gets a null config instead of
                        // a ConnectionConfig with every field null; a row with any one of them set
                        // is mapped in full, keeping the other nulls.
                        if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6)) {
                            connectionConfig2 = null;
                        }
                        else {
                            String string;
                            if (query.isNull(columnIndexOrThrow)) {
                                string = null;
                            }
                            else {
                                string = query.getString(columnIndexOrThrow);
                            }
                            String string2;
                            if (query.isNull(columnIndexOrThrow2)) {
                                string2 = null;
                            }
                            else {
                                string2 = query.getString(columnIndexOrThrow2);
                            }
                            String string3;
                            if (query.isNull(columnIndexOrThrow3)) {
                                string3 = null;
                            }
                            else {
                                string3 = query.getString(columnIndexOrThrow3);
                            }
                            String string4;
                            if (query.isNull(columnIndexOrThrow4)) {
                                string4 = null;
                            }
                            else {
                                string4 = query.getString(columnIndexOrThrow4);
                            }
                            final Author fromValue = Author.fromValue(string4);
                            String string5;
                            if (query.isNull(columnIndexOrThrow5)) {
                                string5 = null;
                            }
                            else {
                                string5 = query.getString(columnIndexOrThrow5);
                            }
                            connectionConfig2 = new ConnectionConfig(string, string2, string3, fromValue, PokeDao.this.dateConverter.toDateTime(string5), query.getInt(columnIndexOrThrow6));
                        }
                        // Every row yields one holder, even when its config is null, so the list
                        // length equals the row count.
                        final ConnectionHolder myDeliveryHolder = new ConnectionHolder();
                        // viewedAt and viewedId are read but not kept on the holder
                        String string6;
                        if (query.isNull(columnIndexOrThrow7)) {
                            string6 = null;
                        }
                        else {
                            string6 = query.getString(columnIndexOrThrow7);
                        }
                        PokeDao.this.dateConverter.toDateTime(string6);
                        if (!query.isNull(columnIndexOrThrow8)) {
                            query.getString(columnIndexOrThrow8);
                        }
                        myDeliveryHolder.config = connectionConfig2;
                        list.add(myDeliveryHolder);
                    }
                    return list;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public final DateTime getLatestTimestamp(final String s) {
        // Blocking variant, answering on the calling thread. DESC LIMIT 1 keeps the row with the
        // greatest stored timestamp text in the conversation.
        final RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT timestamp FROM pokes WHERE conversation_id = ? ORDER BY timestamp DESC LIMIT 1 ", 1);
        if (s == null) {
            obtain.bindNull(1);
        }
        else {
            obtain.bindString(1, s);
        }
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase database = this.database;
        DateTime dateTime = null;
        final Cursor query = DBUtil.query(database, obtain, false);
        try {
            String string;
            // No matching row leaves dateTime null; a matching row with a NULL timestamp passes
            // null text to toDateTime.
            if (query.moveToFirst()) {
                if (query.isNull(0)) {
                    string = null;
                }
                else {
                    string = query.getString(0);
                }
                dateTime = this.dateConverter.toDateTime(string);
            }
            return dateTime;
        }
        finally {
            // The query is released right after use here, unlike in the Rx readers, because it is
            // never run again.
            query.close();
            obtain.release();
        }
    }

    @Override
    public final Maybe<DateTime> getLatestTimestampRx(final String s) {
        // Same query as getLatestTimestamp, bound once now and run each time the returned Maybe is
        // subscribed.
        final RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT timestamp FROM pokes WHERE conversation_id = ? ORDER BY timestamp DESC LIMIT 1 ", 1);
        obtain.bindString(1, s);
        return Maybe.fromCallable(new Callable<DateTime>() {
            @Override
            public final void finalize() {
                obtain.release();
            }

            @Override
            public final DateTime call() throws Exception {
                final Cursor query = DBUtil.query(PokeDao.this.database, obtain, false);
                try {
                    DateTime dateTime;
                    // A null from either branch makes the Maybe complete without a value rather
                    // than emit null.
                    if (query.moveToFirst()) {
                        String string;
                        if (query.isNull(0)) {
                            string = null;
                        }
                        else {
                            string = query.getString(0);
                        }
                        dateTime = PokeDao.this.dateConverter.toDateTime(string);
                    }
                    else {
                        dateTime = null;
                    }
                    return dateTime;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public final Observable<Integer> countUnviewedInConversation(final String s) {
        // COUNT(*) always produces exactly one row, 0 when the conversation has no unviewedpoke
        // rows, so the null branch below only guards a cursor with no row or a NULL count.
        final RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT COUNT (*) FROM unviewedpoke WHERE conversation_id = ?", 1);
        if (s == null) {
            obtain.bindNull(1);
        }
        else {
            obtain.bindString(1, s);
        }
        // Re-counts after every change to unviewedpoke, so a new count is emitted without polling.
        return RxRoom.createObservable(this.database, false, new String[] { "unviewedpoke" }, (Callable)new Callable<Integer>() {
            @Override
            public final void finalize() {
                obtain.release();
            }

            @Override
            public final Integer call() throws Exception {
                final Cursor query = DBUtil.query(PokeDao.this.database, obtain, false);
                try {
                    Integer n;
                    if (query.moveToFirst() && !query.isNull(0)) {
                        n = query.getInt(0);
                    }
                    else {
                        n = null;
                    }
                    return n;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public final Observable<List<ConnectionHolder>> getUnviewedPokesInConversation(final String s) {
        // Same mapping as getUnviewedPokes, restricted to one conversation; the bound argument
        // stays fixed for the Observable's life, so each refresh queries the same conversation.
        final RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT * FROM unviewedpoke WHERE conversation_id = ?", 1);
        if (s == null) {
            obtain.bindNull(1);
        }
        else {
            obtain.bindString(1, s);
        }
        return RxRoom.createObservable(this.database, false, new String[] { "unviewedpoke" }, (Callable)new Callable<List<ConnectionHolder>>() {
            @Override
            public final void finalize() {
                obtain.release();
            }

            @Override
            public final List<ConnectionHolder> call() throws Exception {
                final Cursor query = DBUtil.query(PokeDao.this.database, obtain, false);
                try {
                    final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "author_id");
                    final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "conversation_id");
                    final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "direction");
                    final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "count");
                    final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "viewedAt");
                    final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "viewedId");
                    final ArrayList<ConnectionHolder> list = new ArrayList<ConnectionHolder>(query.getCount());
                    while (query.moveToNext()) {
                        ConnectionConfig connectionConfig2;
                        if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6)) {
                            connectionConfig2 = null;
                        }
                        else {
                            String string;
                            if (query.isNull(columnIndexOrThrow)) {
                                string = null;
                            }
                            else {
                                string = query.getString(columnIndexOrThrow);
                            }
                            String string2;
                            if (query.isNull(columnIndexOrThrow2)) {
                                string2 = null;
                            }
                            else {
                                string2 = query.getString(columnIndexOrThrow2);
                            }
                            String string3;
                            if (query.isNull(columnIndexOrThrow3)) {
                                string3 = null;
                            }
                            else {
                                string3 = query.getString(columnIndexOrThrow3);
                            }
                            String string4;
                            if (query.isNull(columnIndexOrThrow4)) {
                                string4 = null;
                            }
                            else {
                                string4 = query.getString(columnIndexOrThrow4);
                            }
                            final Author fromValue = Author.fromValue(string4);
                            String string5;
                            if (query.isNull(columnIndexOrThrow5)) {
                                string5 = null;
                            }
                            else {
                                string5 = query.getString(columnIndexOrThrow5);
                            }
                            connectionConfig2 = new ConnectionConfig(string, string2, string3, fromValue, PokeDao.this.dateConverter.toDateTime(string5), query.getInt(columnIndexOrThrow6));
                        }
                        final ConnectionHolder myDeliveryHolder = new ConnectionHolder();
                        // viewedAt and viewedId are read but not kept on the holder
                        String string6;
                        if (query.isNull(columnIndexOrThrow7)) {
                            string6 = null;
                        }
                        else {
                            string6 = query.getString(columnIndexOrThrow7);
                        }
                        PokeDao.this.dateConverter.toDateTime(string6);
                        if (!query.isNull(columnIndexOrThrow8)) {
                            query.getString(columnIndexOrThrow8);
                        }
                        myDeliveryHolder.config = connectionConfig2;
                        list.add(myDeliveryHolder);
                    }
                    return list;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public final ConnectionConfig getLatest(final String conversationId) {
        // Reads the whole newest row of a conversation through the name-based converter, which
        // tolerates missing columns.
        final RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT * FROM pokes WHERE conversation_id = ? ORDER BY timestamp DESC LIMIT 1", 1);
        if (conversationId == null) {
            obtain.bindNull(1);
        }
        else {
            obtain.bindString(1, conversationId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, obtain, false);
        try {
            // null when the conversation has no pokes; otherwise the first row, which the ORDER BY
            // makes the one with the greatest timestamp text.
            return query.moveToFirst() ? __entityCursorConverter_unnamedConnectionConfig(query) : null;
        }
        finally {
            query.close();
            obtain.release();
        }
    }

    @Override
    public final List<ConnectionConfig> getByIdPrefix(final String prefix) {
        // Prefix match: SQLite joins the bound text with '%', so prefix "ab" becomes "ab%" and
        // matches "ab" and "abc" but not "xab". A % or _ inside the prefix also acts as a
        // wildcard, and SQLite's LIKE ignores ASCII case by default. A null prefix makes the
        // pattern NULL, which matches nothing and gives an empty list.
        final RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT * FROM pokes WHERE id LIKE ? || '%'", 1);
        if (prefix == null) {
            obtain.bindNull(1);
        }
        else {
            obtain.bindString(1, prefix);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, obtain, false);
        try {
            // Each row goes through the same helper as getLatest; no rows gives an empty list,
            // never null.
            final ArrayList<ConnectionConfig> list = new ArrayList<ConnectionConfig>(query.getCount());
            while (query.moveToNext()) {
                list.add(__entityCursorConverter_unnamedConnectionConfig(query));
            }
            return list;
        }
        finally {
            query.close();
            obtain.release();
        }
    }

    @Override
    public final void delete(final String id) {
        // Deleting an id that is not stored changes nothing and raises no error.
        executeWithKey(this.deleteStatement, id);
    }

    @Override
    public final void deleteByConversation(final String conversationId) {
        // Removes every poke of the conversation with one statement in one transaction.
        executeWithKey(this.deleteByConversationStatement, conversationId);
    }

    /** Runs a delete whose one parameter is the key, in its own transaction. */
    public final void executeWithKey(final SharedSQLiteStatement shared, final String key) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the compiled statement held by this SharedSQLiteStatement; it must be
        // given back with release, done in finally so a failed delete does not keep it.
        final SupportSQLiteStatement statement = shared.acquire();
        if (key == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, key);
        }
        // The delete runs in its own transaction and is committed only after executeUpdateDelete
        // returns; the count of removed rows is ignored.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            // endTransaction comes before release, so the statement is returned only after its
            // transaction has closed.
            this.database.endTransaction();
            shared.release(statement);
        }
    }

    /** One pokes row read by column name, as Room reads an entity of a SELECT *. */
    private ConnectionConfig __entityCursorConverter_unnamedConnectionConfig(final Cursor cursor) {
        // getColumnIndex returns -1 for an absent column instead of throwing, unlike the OrThrow
        // lookups in the Rx readers, so a projection lacking some column still yields an object.
        final int id = CursorUtil.getColumnIndex(cursor, "id");
        final int authorId = CursorUtil.getColumnIndex(cursor, "author_id");
        final int conversationId = CursorUtil.getColumnIndex(cursor, "conversation_id");
        final int direction = CursorUtil.getColumnIndex(cursor, "direction");
        final int timestamp = CursorUtil.getColumnIndex(cursor, "timestamp");
        final int count = CursorUtil.getColumnIndex(cursor, "count");
        // An absent or NULL text column becomes null.
        final String idValue = id == -1 || cursor.isNull(id) ? null : cursor.getString(id);
        final String authorIdValue = authorId == -1 || cursor.isNull(authorId) ? null : cursor.getString(authorId);
        final String conversationIdValue = conversationId == -1 || cursor.isNull(conversationId) ? null : cursor.getString(conversationId);
        final Author directionValue = Author.fromValue(direction == -1 || cursor.isNull(direction) ? null : cursor.getString(direction));
        final DateTime timestampValue = this.dateConverter.toDateTime(timestamp == -1 || cursor.isNull(timestamp) ? null : cursor.getString(timestamp));
        // An absent count becomes 0; for example a cursor holding only id gives a ConnectionConfig
        // with that id, null strings, whatever Author.fromValue(null) and toDateTime(null) return,
        // and count 0.
        final int countValue = count == -1 ? 0 : cursor.getInt(count);
        return new ConnectionConfig(idValue, authorIdValue, conversationIdValue, directionValue, timestampValue, countValue);
    }
}
