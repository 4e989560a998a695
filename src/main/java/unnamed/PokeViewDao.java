/*
 * Room data-access object for the poke_views table, which holds a conversation id and a timestamp
 * stored as a string through Converters. The insert and update adapters bind a PokeView's fields
 * by position into fixed SQL. insert, update and upsert each wrap their write in a transaction
 * that commits only if the write returns without throwing. INSERT OR IGNORE skips a row that would
 * break a table constraint instead of failing, and the update targets the row whose
 * conversation_id equals the entity's own.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PokeViewDao extends BaseDao {

    public final RoomDatabase database;

    /**
     * Turns a DateTime into the string stored in the timestamp column; a null result is bound as
     * SQL NULL.
     */
    public final Converters converters = new Converters();

    public final EntityInsertionAdapter insertAdapter;

    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public PokeViewDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter =
                new EntityInsertionAdapter(database) {
                    @Override
                    public final String createQuery() {
                        return
                                "INSERT OR IGNORE INTO `poke_views` (`conversation_id`,`timestamp`) VALUES (?,?)";
                    }

                    @Override
                    public final void bind(SupportSQLiteStatement stmt, Object object) {
                        PokeView value = (PokeView) object;
                        String conversationId = value.conversationId;
                        // Positions follow the column list, 1 for conversation_id and 2 for
                        // timestamp, and a null value binds SQL NULL instead of failing.
                        if (conversationId == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, conversationId);
                        }
                        String timestamp = converters.fromDateTime(value.timestamp);
                        if (timestamp == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, timestamp);
                        }
                    }
                };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.updateAdapter =
                new EntityDeletionOrUpdateAdapter(database) {
                    @Override
                    public final String createQuery() {
                        return "UPDATE OR ABORT `poke_views` SET `conversation_id` = ?,`timestamp` = ?"
                                +
                                " WHERE `conversation_id` = ?";
                    }

                    @Override
                    public final void bind(SupportSQLiteStatement stmt, Object object) {
                        PokeView value = (PokeView) object;
                        String conversationId = value.conversationId;
                        if (conversationId == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, conversationId);
                        }
                        String timestamp = converters.fromDateTime(value.timestamp);
                        if (timestamp == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, timestamp);
                        }
                        // The third parameter is the WHERE key taken from the same conversationId,
                        // so the update can only match a row that already holds that id.
                        String whereConversationId = value.conversationId;
                        if (whereConversationId == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, whereConversationId);
                        }
                    }
                };
    }

    @Override
    public final long insert(Object object) {
        long insertionId;
        PokeView entity = (PokeView) object;
        // Room throws here when called on the main thread unless main-thread queries were allowed;
        // on Android the returned id is the new rowid, or -1 when OR IGNORE skipped the row.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            insertionId = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; an exception
            // from the write rolls the transaction back before propagating.
            this.database.endTransaction();
        }
        return insertionId;
    }

    @Override
    public final void update(Object object) {
        PokeView entity = (PokeView) object;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle returns the number of changed rows, which is discarded here, so an update
            // that matches no row passes silently.
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void upsert(Object object) {
        PokeView entity = (PokeView) object;
        this.database.beginTransaction();
        try {
            // The base upsert runs inside this transaction, so its writes commit or roll back
            // together.
            super.upsert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
