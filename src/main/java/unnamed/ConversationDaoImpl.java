/*
 * Implements the conversation DAO over a Room database. Reads return RxJava Maybe or Observable
 * that run their queries on subscription. Conversations are loaded into an ArrayMap keyed by id
 * through the relation loader, inside a transaction, so a conversation's row, members and meta are
 * read together. Each write acquires a shared statement or an entity adapter, binds its parameters
 * (null as SQL NULL), runs in its own transaction and releases the statement. saveConversation and
 * deleteConversation wrap the base class's step sequences in one outer transaction. Member rows
 * are handled by the participant DAO.
 */
package unnamed;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import org.joda.time.DateTime;

/**
 * ConversationDao over Room. Conversations are read with their relations through the video DAO's
 * relation loader (conversation, participant and conversation_status rows), members through the
 * participant DAO.
 */
public final class ConversationDaoImpl extends ConversationDao {
    /**
     * The tables whose changes make getAll's observable run its query again; they match the tables
     * the relation loader reads, so a change to members or meta also produces a new list.
     */
    private static final String[] TABLES = {"participant", "conversation_status", "conversation"};

    public final RoomDatabase database;
    public final VideoDao2 relations;
    public final ParticipantDao participantDao;
    public final SharedSQLiteStatement updateTimeStatement;
    public final EntityInsertionAdapter<SubscriptionInfo> insertConversationAdapter;
    public final EntityDeletionOrUpdateAdapter<SubscriptionInfo> updateConversationAdapter;
    public final EntityInsertionAdapter<ConversationStatusEntity> insertStatusAdapter;
    public final SharedSQLiteStatement updateNameStatement;
    public final SharedSQLiteStatement updateMuteStatement;
    public final SharedSQLiteStatement deleteConversationStatement;
    public final SharedSQLiteStatement deleteStatusStatement;
    /**
     * Turns a DateTime into the stored string; a null result is bound as SQL NULL.
     */
    public final Converters converters = new Converters();

    public ConversationDaoImpl(RoomDatabase database, VideoDao2 relations, ParticipantDao participantDao) {
        this.database = database;
        this.relations = relations;
        this.participantDao = participantDao;
        // Parameter 1 is the new updated_at, parameter 2 the conversation id.
        this.updateTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE conversation SET updated_at = ? WHERE id = ?";
            }
        };
        // OR IGNORE leaves a row with an existing id untouched, and insertAndReturnId then returns
        // -1; saveConversation uses that value to fall back to an update.
        this.insertConversationAdapter = new EntityInsertionAdapter<SubscriptionInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `conversation` (`id`,`name`,`mute`,`status`,`type`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SubscriptionInfo value) {
                bindConversation(statement, value);
            }
        };
        // Binds the same seven columns as the insert, then the id again at parameter 8 for the
        // WHERE clause, so the row whose id is value.id gets every column overwritten.
        this.updateConversationAdapter = new EntityDeletionOrUpdateAdapter<SubscriptionInfo>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `conversation` SET `id` = ?,`name` = ?,`mute` = ?,`status` = ?,`type` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SubscriptionInfo value) {
                bindConversation(statement, value);
                if (value.id == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.id);
                }
            }
        };
        // OR REPLACE swaps out the meta row of the same conversation_id; mute is stored as 0 or 1,
        // and unwatched and content_state are stored as plain integers.
        this.insertStatusAdapter = new EntityInsertionAdapter<ConversationStatusEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `conversation_status` (`conversation_id`,`mute`,`unwatched`,`content_state`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ConversationStatusEntity value) {
                if (value.conversationId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.conversationId);
                }
                statement.bindLong(2, value.mute ? 1 : 0);
                statement.bindLong(3, value.unwatched);
                statement.bindLong(4, value.contentState);
            }
        };
        this.updateNameStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE conversation SET name = ? WHERE id = ?";
            }
        };
        this.updateMuteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE conversation SET mute = ? WHERE id = ?";
            }
        };
        this.deleteConversationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM conversation WHERE id = ?";
            }
        };
        this.deleteStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM conversation_status WHERE conversation_id = ?";
            }
        };
    }

    /** Binds the seven columns of a conversation row; status by name, type by its wire value. */
    public final void bindConversation(SupportSQLiteStatement statement, SubscriptionInfo value) {
        // The bind order must follow the column order of both the insert and the update query: id,
        // name, mute, status, type, created_at, updated_at. Column 3 (mute) is bound from active,
        // and column 7 (updated_at) from expiresAt.
        if (value.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.id);
        }
        if (value.name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.name);
        }
        statement.bindLong(3, value.active ? 1 : 0);
        if (value.state == null) {
            statement.bindNull(4);
        } else {
            // status is stored as the enum constant's name, so renaming a constant changes what is
            // written.
            statement.bindString(4, value.state.name());
        }
        if (value.level == null) {
            statement.bindNull(5);
        } else {
            // type is stored as its wire value, the same value findIdForMember compares against.
            statement.bindString(5, value.level.wireValue);
        }
        String createdAt = converters.fromDateTime(value.createdAt);
        if (createdAt == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, createdAt);
        }
        String updatedAt = converters.fromDateTime(value.expiresAt);
        if (updatedAt == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, updatedAt);
        }
    }

    @Override
    public Maybe<ConversationState> getConversation(String conversationId) {
        // The callable runs only when the Maybe is subscribed to; returning null makes the Maybe
        // complete empty, which is how a missing conversation appears.
        return Maybe.fromCallable(() -> {
            ArrayMap<String, ConversationState> map = new ArrayMap<>();
            // A key with a null value asks the loader to fill in that id; if no row exists, the
            // entry stays null.
            map.put(conversationId, null);
            // The loader's several queries run in one transaction, so they see the same state of
            // the three tables.
            database.beginTransaction();
            try {
                relations.loadConversations(map);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return map.get(conversationId);
        });
    }

    @Override
    public Observable<List<ConversationState>> getAll() {
        // The callable is run again each time one of TABLES is invalidated, and every run emits a
        // full new list.
        return RxRoom.createObservable(database, true, TABLES, () -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM conversation", 0);
            ArrayMap<String, ConversationState> map = new ArrayMap<>();
            ArrayList<String> ids = new ArrayList<>();
            database.beginTransaction();
            try {
                // The first pass collects ids in cursor order. The map is only the loader's key
                // set, and ArrayMap orders its keys by hash, not by insertion.
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    while (cursor.moveToNext()) {
                        // Rows with a null id are skipped, so they appear neither in the map nor
                        // in the result.
                        if (!cursor.isNull(0)) {
                            ids.add(cursor.getString(0));
                            map.put(cursor.getString(0), null);
                        }
                    }
                } finally {
                    cursor.close();
                    // Releasing returns the query object to Room's pool; it happens in finally, so
                    // a failed read does not hold it.
                    query.release();
                }
                relations.loadConversations(map);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // The result follows the ids list, so the output keeps the cursor's order, not the
            // map's hash order.
            ArrayList<ConversationState> result = new ArrayList<>(ids.size());
            for (String id : ids) {
                result.add(map.get(id));
            }
            return result;
        });
    }

    @Override
    public Maybe<ParticipantEntity> findMember(String userId, String conversationId) {
        return participantDao.queryTags(conversationId, userId);
    }

    @Override
    public void updateLastPokeTime(DateTime pokeTime, String conversationId) {
        // Room's guard against being called inside a suspending (coroutine) transaction; it throws
        // in that case instead of running the statement.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateTimeStatement.acquire();
        String time = converters.fromDateTime(pokeTime);
        if (time == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, time);
        }
        if (conversationId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, conversationId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after endTransaction and inside finally, so it goes back
            // to the shared slot even when the update throws.
            updateTimeStatement.release(statement);
        }
    }

    @Override
    public long insertConversation(SubscriptionInfo conversation) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new rowid, or -1 when OR IGNORE skipped the insert because the id is
            // already stored.
            long id = insertConversationAdapter.insertAndReturnId(conversation);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateConversation(SubscriptionInfo conversation) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows changed, which is dropped here; when no row has
            // this id, nothing is written.
            updateConversationAdapter.handle(conversation);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertStatus(ConversationStatusEntity status) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Any existing meta row of this conversation is replaced in full, not merged.
            insertStatusAdapter.insert(status);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateName(String name, String conversationId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateNameStatement.acquire();
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        if (conversationId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, conversationId);
        }
        database.beginTransaction();
        try {
            // When no conversation has this id, the update changes zero rows and no error is
            // raised.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateNameStatement.release(statement);
        }
    }

    @Override
    public void updateMute(boolean mute, String conversationId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateMuteStatement.acquire();
        statement.bindLong(1, mute ? 1 : 0);
        if (conversationId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, conversationId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateMuteStatement.release(statement);
        }
    }

    @Override
    public void deleteConversationRow(String conversationId) {
        // Only the conversation row is removed; members and meta are removed by their own methods,
        // which deleteConversation calls first.
        executeById(deleteConversationStatement, conversationId);
    }

    @Override
    public void deleteStatus(String conversationId) {
        executeById(deleteStatusStatement, conversationId);
    }

    /** Runs a statement whose one parameter is the conversation id. */
    public final void executeById(SharedSQLiteStatement shared, String conversationId) {
        // Shared by the single-parameter delete statements: binds the id at parameter 1, runs the
        // statement in a transaction, and releases it as the other updates do.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = shared.acquire();
        if (conversationId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, conversationId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }

    @Override
    public void deleteMembers(String conversationId) {
        // Removes every participant row of the conversation through the participant DAO.
        participantDao.deleteTag(conversationId);
    }

    @Override
    public long insertMember(ParticipantEntity member) {
        // Passes through the participant DAO's returned row id.
        return participantDao.insertAndReturnId(member);
    }

    @Override
    public Maybe<String> findIdForVideo(String videoId) {
        return Maybe.fromCallable(() -> {
            // LIMIT 1: if several video rows share this video_id, the first row SQLite returns
            // decides the answer.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT conversation_id FROM videos WHERE video_id = ? LIMIT 1", 1);
            if (videoId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, videoId);
            }
            return readId(query);
        });
    }

    @Override
    public Maybe<String> findIdForMember(String userId, ConversationType type) {
        return Maybe.fromCallable(() -> {
            // Finds a conversation of the given type that has the user among its participants. For
            // example, the type of a private chat plus a friend's id gives that chat's id, or an
            // empty result if none exists.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT c.id FROM conversation AS c JOIN participant AS p ON p.conversation_id = c.id WHERE p.user_id = ? AND c.type = ? LIMIT 1", 2);
            if (userId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, userId);
            }
            // type must not be null: its wireValue is read directly, so a null type throws
            // NullPointerException on subscription.
            query.bindString(2, type.wireValue);
            return readId(query);
        });
    }

    /** The first column of the first row, or null when there is none; releases the query. */
    public final String readId(RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // An empty cursor or a NULL first column gives null, which makes the calling Maybe
            // complete empty.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void saveConversation(SubscriptionInfo conversation, ConversationStatusEntity status,
            List<ParticipantEntity> members) {
        // Each step's own begin and end calls nest inside this transaction. If any step throws,
        // this transaction ends without being marked successful, so the insert or update, the meta
        // row, the deleted old members and the inserted new members all roll back together.
        database.beginTransaction();
        try {
            super.saveConversation(conversation, status, members);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteConversation(String conversationId) {
        // Members, meta and the conversation row are deleted together or not at all; a failure in
        // a later delete also restores the rows already deleted.
        database.beginTransaction();
        try {
            super.deleteConversation(conversationId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
