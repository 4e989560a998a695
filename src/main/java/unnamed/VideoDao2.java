/*
 * Reads and writes rows of the videos table through Room, and assembles each video with its
 * video_status rows, its conversation (with participants and conversation status) and its
 * video_uploads record. Writes go through adapters and shared statements that the constructor
 * builds once; each write opens its own transaction, and the shared statements are released in a
 * finally block. Reads bind a pooled query at once but hand RxJava a callable, so the SQL runs
 * only on subscription, and for the Observable and Flowable streams again whenever a listed table
 * changes. Detail reads collect keys from the main cursor, fill them through the load helpers in
 * batches of at most 999 keys, then build results in a second pass over the same cursor, all
 * inside one transaction.
 */
package unnamed;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

/**
 * Data access for the {@code videos} table and the rows related to it.
 */
public final class VideoDao2 extends VideoDao {
    /**
     * Turns DateTime, Uri, UUID, File and phone values into the strings stored in the columns and
     * back again. The same instance serves the adapters' bind methods and every cursor reader, so
     * a value written by one side is parsed by the matching method on the other; changing one
     * direction of a conversion without the other would make stored rows unreadable or
     * unmatchable.
     */
    public final Converters typeConverters = new Converters();
    /**
     * Maps stored text or integers back to MessageKind, TaskState, UploadStatus, the conversation
     * content state and participant roles while rows are read. None of the write paths here use
     * it; media type is written with toString on the enum value instead.
     */
    public final EnumConverters enumConverters = new EnumConverters();
    /**
     * Database that every statement is compiled against and every transaction is opened on. It is
     * final, so the callables built by the read methods use this same instance each time they run,
     * however long after creation that is.
     */
    public final RoomDatabase database;
    /**
     * Inserts a whole VideoEntity; its createQuery decides how a zero id and a conflicting row are
     * handled.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Rewrites all fourteen columns of the row whose id equals the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Each of the six holders below wraps one fixed SQL string. Calling acquire hands out a cached
     * compiled statement when no other caller holds it, otherwise a newly compiled one, and
     * release returns it; every method that acquires one releases it in a finally block so the
     * cache is free for the next call.
     */
    public final UpdateVideoUrisQuery updateUrisQuery;
    public final UpdateMessageIdQuery updateMessageIdQuery;
    public final UpdateMessageIdBySessionQuery updateMessageIdBySessionQuery;
    public final DeleteByConversationQuery deleteByConversationQuery;
    public final DeleteByVideoIdQuery deleteByVideoIdQuery;
    public final UpdateMediaTypeQuery updateMediaTypeQuery;

    /**
     * Builds all write helpers up front. The adapters and statement holders compile their SQL
     * lazily on first acquire, so constructing the DAO runs no SQL and may happen before the
     * database is opened for work.
     */
    public VideoDao2(RoomDatabase database) {
        this.database = database;

        // Insert adapter: bind writes the entity into positions 1 to 14 in exactly the order of
        // the column list in createQuery, so adding or moving a column means changing both the
        // list and every bind position after it.
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override
            public final String createQuery() {
                // nullif(?, 0) stores NULL instead of a bound id of 0, so an entity whose id was
                // left at 0 is inserted without an explicit key. OR IGNORE makes a row that would
                // break a constraint be skipped instead of failing; Room then reports -1 as the
                // new row id, which is what insert returns to its caller.
                return "INSERT OR IGNORE INTO `videos` (`id`,`video_id`,`message_id`,`conversation_id`,`author_id`,`direction`,`timestamp`,`video_uri`,`thumb_uri`,`latitude`,`longitude`,`upload_session_id`,`media_type`,`to_be_deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object obj) {
                // The cast is unchecked: anything other than a VideoEntity throws
                // ClassCastException before a single value is bound, and the enclosing transaction
                // is rolled back.
                VideoEntity value = (VideoEntity) obj;
                // id is bound directly with no null branch; a value of 0 turns into NULL through
                // the nullif in the SQL rather than here.
                stmt.bindLong(1, value.id);
                // Each nullable String column uses this pattern: a null field binds SQL NULL,
                // because the platform's bindString rejects a null argument with
                // IllegalArgumentException.
                if (value.videoId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.videoId);
                }
                if (value.messageId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.messageId);
                }
                if (value.conversationId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.conversationId);
                }
                if (value.authorId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.authorId);
                }
                if (value.direction == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.direction);
                }
                // The timestamp is stored as the converter's string form; if the converter returns
                // null the column is written as NULL rather than as an empty string.
                final String _tmp = typeConverters.fromDateTime(value.timestamp);
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                // Both URIs pass through the same converter, the video URI into position 8 and the
                // thumbnail URI into position 9; the readers parse them back with toUri.
                final String _tmp_1 = typeConverters.fromUri(value.videoUri);
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                final String _tmp_2 = typeConverters.fromUri(value.thumbUri);
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }
                // Latitude and longitude are object values: a null binds NULL rather than 0.0, so
                // an unknown location stays distinguishable from the coordinate 0, 0 when it is
                // read back.
                if (value.latitude == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.latitude);
                }
                if (value.longitude == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.longitude);
                }
                // The entity's sessionId field fills the upload_session_id column as UUID text;
                // the session queries below compare against this same text form.
                final String _tmp_3 = typeConverters.fromUuid(value.sessionId);
                if (_tmp_3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_3);
                }
                // toString is called on mediaType before the null check, so the entity must carry
                // a non-null media type; a null one throws NullPointerException and aborts the
                // insert. The stored text is whatever toString returns, which the readers turn
                // back with toMediaType.
                final String _tmp_4 = value.mediaType.toString();
                if (_tmp_4 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_4);
                }
                // toBeDeleted goes through the same DateTime converter as timestamp, so both
                // columns share one text format; a null converter result leaves the column NULL.
                final String _tmp_5 = typeConverters.fromDateTime(value.toBeDeleted);
                if (_tmp_5 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_5);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        // Update adapter: positions 1 to 14 get the same bindings as the insert adapter, and
        // position 15 binds the id again for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {

            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint violation fail the statement with an exception
                // instead of skipping it. Since positions 1 and 15 both receive value.id, the SET
                // writes the id column back with its own value, so the row keeps its key.
                return "UPDATE OR ABORT `videos` SET `id` = ?,`video_id` = ?,`message_id` = ?,`conversation_id` = ?,`author_id` = ?,`direction` = ?,`timestamp` = ?,`video_uri` = ?,`thumb_uri` = ?,`latitude` = ?,`longitude` = ?,`upload_session_id` = ?,`media_type` = ?,`to_be_deleted` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object obj) {
                VideoEntity value = (VideoEntity) obj;
                stmt.bindLong(1, value.id);
                if (value.videoId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.videoId);
                }
                if (value.messageId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.messageId);
                }
                if (value.conversationId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.conversationId);
                }
                if (value.authorId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.authorId);
                }
                if (value.direction == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.direction);
                }
                final String _tmp = typeConverters.fromDateTime(value.timestamp);
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                final String _tmp_1 = typeConverters.fromUri(value.videoUri);
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
                final String _tmp_2 = typeConverters.fromUri(value.thumbUri);
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }
                if (value.latitude == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.latitude);
                }
                if (value.longitude == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.longitude);
                }
                final String _tmp_3 = typeConverters.fromUuid(value.sessionId);
                if (_tmp_3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_3);
                }
                final String _tmp_4 = value.mediaType.toString();
                if (_tmp_4 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_4);
                }
                final String _tmp_5 = typeConverters.fromDateTime(value.toBeDeleted);
                if (_tmp_5 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_5);
                }
                // Binds the WHERE id; an entity whose id matches no row updates nothing and raises
                // no error, so update cannot be used to create rows.
                stmt.bindLong(15, value.id);
            }
        };
        new AtomicBoolean(false);
        // Statement holders for the single-purpose writes below; each method binds its own values
        // into the acquired statement on every call.
        this.updateUrisQuery = new UpdateVideoUrisQuery(database);
        this.updateMessageIdQuery = new UpdateMessageIdQuery(database);
        this.updateMessageIdBySessionQuery = new UpdateMessageIdBySessionQuery(database);
        this.deleteByConversationQuery = new DeleteByConversationQuery(database);
        this.deleteByVideoIdQuery = new DeleteByVideoIdQuery(database);
        this.updateMediaTypeQuery = new UpdateMediaTypeQuery(database);
    }

    /**
     * Inserts one entity and returns the row id SQLite assigned, or -1 when OR IGNORE skipped the
     * row because of a conflict.
     */
    @Override
    public final long insert(Object obj) {
        VideoEntity video = (VideoEntity) obj;
        // Room's check against running this blocking call while a suspending transaction is active
        // on the thread; it throws IllegalStateException before the transaction opens, so a misuse
        // leaves nothing half done.
        this.database.assertNotSuspendingTransaction();
        // The insert runs in its own transaction: if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back; if the
        // caller already holds a transaction, this one nests inside it.
        this.database.beginTransaction();
        try {
            long id = this.insertionAdapter.insertAndReturnId(video);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            // Ends the transaction on every path, committing only when it was marked successful
            // above.
            this.database.endTransaction();
        }
    }

    /**
     * Writes every column of one entity onto the row with the same id; the count of changed rows
     * from handle is dropped, so a missing row goes unnoticed by the caller.
     */
    @Override
    public final void update(Object obj) {
        VideoEntity video = (VideoEntity) obj;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the entity through the update adapter's bind and executes the UPDATE; a
            // constraint failure under OR ABORT throws out of the try and the transaction rolls
            // back.
            this.updateAdapter.handle(video);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Points the row of an upload session at its final video id and its video and thumbnail
     * locations. A null uploadSessionId binds NULL, and because upload_session_id = NULL is never
     * true in SQL, no row changes in that case.
     */
    @Override
    public final void updateVideoUris(String videoId, UUID uploadSessionId, Uri videoUri, Uri thumbUri) {
        this.database.assertNotSuspendingTransaction();
        // Acquired before binding; the statement belongs to this call until it is released in the
        // finally block at the end.
        final SupportSQLiteStatement _stmt = this.updateUrisQuery.acquire();
        int _argIndex = 1;
        // videoId goes straight to bindString with no null branch, so callers must pass a non-null
        // id; a null one throws IllegalArgumentException while binding, before the transaction
        // opens.
        _stmt.bindString(_argIndex, videoId);
        _argIndex = 2;
        // A null Uri, or a converter result of null, writes NULL into the column, clearing any
        // location stored earlier.
        final String _tmp = typeConverters.fromUri(videoUri);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1 = typeConverters.fromUri(thumbUri);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        // The session id is converted with the same converter the insert adapter uses, so the text
        // compared in the WHERE clause has the same form as the stored value.
        final String _tmp_2 = typeConverters.fromUuid(uploadSessionId);
        if (_tmp_2 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_2);
        }
        // The transaction opens only after all values are bound, so a failure while binding never
        // leaves an open transaction behind.
        this.database.beginTransaction();
        try {
            // The number of rows changed is not checked; zero matching rows is a silent no-op.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release follows endTransaction in the finally block, so the cached statement is
            // freed whether the update committed or threw.
            updateUrisQuery.release(_stmt);
        }
    }

    /**
     * Sets message_id on the rows matching both videoId and conversationId; a null messageId
     * clears the column. A null videoId or conversationId binds NULL, and an equality test against
     * NULL matches nothing, so such a call changes no rows.
     */
    @Override
    public final void updateMessageId(String messageId, String videoId, String conversationId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateMessageIdQuery.acquire();
        int _argIndex = 1;
        if (messageId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageId);
        }
        _argIndex = 2;
        if (videoId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, videoId);
        }
        _argIndex = 3;
        if (conversationId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conversationId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateMessageIdQuery.release(_stmt);
        }
    }

    /**
     * Sets message_id on the rows of one upload session that also carry videoId. Unlike the other
     * two arguments, videoId has no null branch and must be non-null, or bindString throws before
     * the transaction opens.
     */
    @Override
    public final void updateMessageIdBySession(String messageId, UUID uploadSessionId, String videoId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateMessageIdBySessionQuery.acquire();
        int _argIndex = 1;
        if (messageId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageId);
        }
        _argIndex = 2;
        // Session ids are matched as the converter's UUID text, the same form the adapters store
        // in upload_session_id.
        final String _tmp = typeConverters.fromUuid(uploadSessionId);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        _stmt.bindString(_argIndex, videoId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateMessageIdBySessionQuery.release(_stmt);
        }
    }

    /**
     * Deletes every video row of a conversation in one statement; rows in video_status,
     * video_uploads or the conversation tables are not touched by this method. A null id deletes
     * nothing, since conversation_id = NULL never matches.
     */
    @Override
    public final void deleteByConversation(String conversationId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByConversationQuery.acquire();
        int _argIndex = 1;
        if (conversationId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conversationId);
        }
        this.database.beginTransaction();
        try {
            // Runs inside its own transaction, so the delete is committed as one step or, on an
            // exception, not at all.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteByConversationQuery.release(_stmt);
        }
    }

    /**
     * Deletes all rows carrying this video_id, whatever conversation they belong to; a null id
     * binds NULL and deletes nothing.
     */
    @Override
    public final void deleteByVideoId(String videoId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByVideoIdQuery.acquire();
        int _argIndex = 1;
        if (videoId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, videoId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteByVideoIdQuery.release(_stmt);
        }
    }

    /**
     * Rewrites media_type for the rows with this video id. mediaType.toString() runs before the
     * null check, so mediaType must be non-null; the stored text is the same toString form the
     * adapters write, which keeps it readable by toMediaType.
     */
    @Override
    public final void updateMediaType(MessageKind mediaType, String videoId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateMediaTypeQuery.acquire();
        int _argIndex = 1;
        final String _tmp = mediaType.toString();
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (videoId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, videoId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateMediaTypeQuery.release(_stmt);
        }
    }

    /**
     * Wraps the inherited upsert in one transaction so whatever statements it issues commit
     * together or, if it throws, roll back together. Unlike the other writes here, it does not
     * call assertNotSuspendingTransaction first.
     */
    @Override
    public final void upsert(Object obj) {
        VideoEntity video = (VideoEntity) obj;
        this.database.beginTransaction();
        try {
            super.upsert(video);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the row with the greatest timestamp in a conversation, or completes empty when the
     * conversation has no videos. The query is bound now but runs only when the Maybe is
     * subscribed, and runs again with the same bound value on each further subscription.
     */
    @Override
    public final Maybe<VideoEntity> getLatestVideo(String conversationId) {
        final String _sql = "SELECT * FROM videos WHERE conversation_id = ? ORDER BY timestamp DESC LIMIT 1";
        int _argCount = 1;
        // Takes a query object from Room's shared pool sized for one argument; it goes back to the
        // pool only in finalize below, not after the first run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        // Maybe.fromCallable treats a null return as no value, so the branch that sets _result to
        // null makes the Maybe complete empty instead of signalling an error.
        return Maybe.fromCallable(new Callable<VideoEntity>() {
            @Override
            public VideoEntity call() throws Exception {
                // The query runs on whatever thread subscribes to the Maybe; no scheduler is
                // chosen here.
                Cursor c = DBUtil.query(database, _statement, false);
                try {
                    // Column positions are looked up by name once per run; getColumnIndexOrThrow
                    // throws IllegalArgumentException when the result lacks a column, so a renamed
                    // column fails loudly here instead of reading the wrong data.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(c, "video_id");
                    int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(c, "message_id");
                    int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(c, "conversation_id");
                    int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(c, "author_id");
                    int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(c, "direction");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(c, "timestamp");
                    int _cursorIndexOfVideoUri = CursorUtil.getColumnIndexOrThrow(c, "video_uri");
                    int _cursorIndexOfThumbUri = CursorUtil.getColumnIndexOrThrow(c, "thumb_uri");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(c, "latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(c, "longitude");
                    int _cursorIndexOfUploadSessionId = CursorUtil.getColumnIndexOrThrow(c, "upload_session_id");
                    int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(c, "media_type");
                    int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(c, "to_be_deleted");
                    final VideoEntity _result;
                    // moveToFirst is false for an empty result; with LIMIT 1 at most one row is
                    // ever mapped.
                    if (c.moveToFirst()) {
                        final String _tmpVideoId;
                        if (c.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideoId = null;
                        } else {
                            _tmpVideoId = c.getString(_cursorIndexOfVideoId);
                        }
                        final String _tmpMessageId;
                        if (c.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = c.getString(_cursorIndexOfMessageId);
                        }
                        final String _tmpConversationId;
                        if (c.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null;
                        } else {
                            _tmpConversationId = c.getString(_cursorIndexOfConversationId);
                        }
                        final String _tmpAuthorId;
                        if (c.isNull(_cursorIndexOfAuthorId)) {
                            _tmpAuthorId = null;
                        } else {
                            _tmpAuthorId = c.getString(_cursorIndexOfAuthorId);
                        }
                        final String _tmpDirection;
                        if (c.isNull(_cursorIndexOfDirection)) {
                            _tmpDirection = null;
                        } else {
                            _tmpDirection = c.getString(_cursorIndexOfDirection);
                        }
                        // Stored strings are turned back into DateTime, Uri, MessageKind and UUID
                        // by the same converter objects the adapters write with, so a change to a
                        // stored format has to be made on both sides.
                        final DateTime _tmpTimestamp;
                        final String _tmp;
                        if (c.isNull(_cursorIndexOfTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = c.getString(_cursorIndexOfTimestamp);
                        }
                        _tmpTimestamp = typeConverters.toDateTime(_tmp);
                        final Uri _tmpVideoUri;
                        final String _tmp_1;
                        if (c.isNull(_cursorIndexOfVideoUri)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = c.getString(_cursorIndexOfVideoUri);
                        }
                        _tmpVideoUri = typeConverters.toUri(_tmp_1);
                        final Uri _tmpThumbUri;
                        final String _tmp_2;
                        if (c.isNull(_cursorIndexOfThumbUri)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = c.getString(_cursorIndexOfThumbUri);
                        }
                        _tmpThumbUri = typeConverters.toUri(_tmp_2);
                        final MessageKind _tmpMediaType;
                        final String _tmp_3;
                        if (c.isNull(_cursorIndexOfMediaType)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = c.getString(_cursorIndexOfMediaType);
                        }
                        _tmpMediaType = enumConverters.toMediaType(_tmp_3);
                        final DateTime _tmpToBeDeleted;
                        final String _tmp_4;
                        if (c.isNull(_cursorIndexOfToBeDeleted)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = c.getString(_cursorIndexOfToBeDeleted);
                        }
                        _tmpToBeDeleted = typeConverters.toDateTime(_tmp_4);
                        // The constructor takes ten of the fourteen columns; id, latitude,
                        // longitude and the upload session are set as fields afterwards.
                        _result = new VideoEntity(_tmpVideoId, _tmpMessageId, _tmpConversationId, _tmpAuthorId, _tmpDirection, _tmpTimestamp, _tmpVideoUri, _tmpThumbUri, _tmpMediaType, _tmpToBeDeleted);
                        final long _tmpId;
                        // id is read with getLong unconditionally, with no null branch, unlike
                        // every other column.
                        _tmpId = c.getLong(_cursorIndexOfId);
                        _result.id = _tmpId;
                        // Latitude and longitude keep NULL as null rather than 0.0, mirroring how
                        // the adapters write them.
                        if (c.isNull(_cursorIndexOfLatitude)) {
                            _result.latitude = null;
                        } else {
                            _result.latitude = c.getDouble(_cursorIndexOfLatitude);
                        }
                        if (c.isNull(_cursorIndexOfLongitude)) {
                            _result.longitude = null;
                        } else {
                            _result.longitude = c.getDouble(_cursorIndexOfLongitude);
                        }
                        final UUID _tmpUploadSessionId;
                        final String _tmp_5;
                        if (c.isNull(_cursorIndexOfUploadSessionId)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = c.getString(_cursorIndexOfUploadSessionId);
                        }
                        // upload_session_id ends up on the entity's sessionId field, the same
                        // field the adapters write it from.
                        _tmpUploadSessionId = typeConverters.toUuid(_tmp_5);
                        _result.sessionId = _tmpUploadSessionId;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when a converter or a column
                    // lookup throws.
                    c.close();
                }
            }

            // Releases the pooled query only when this callable is garbage-collected, because
            // every subscription re-runs call() with the same bound query; releasing it after the
            // first run would let the pool hand it to another caller while this Maybe may still be
            // subscribed again.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same as getLatestVideo but limited to rows whose direction is exactly the text 'received';
     * rows with any other direction, or a NULL one, are skipped, so the Maybe can be empty even
     * when the conversation has videos.
     */
    @Override
    public final Maybe<VideoEntity> getLatestReceivedVideo(String conversationId) {
        final String _sql = "SELECT * FROM videos WHERE conversation_id = ? AND direction = 'received' ORDER BY timestamp DESC LIMIT 1";
        int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        return Maybe.fromCallable(new Callable<VideoEntity>() {
            @Override
            public VideoEntity call() throws Exception {
                // The mapping below repeats getLatestVideo line for line; a column added to the
                // table reaches the entity only once it is read in each of these copies.
                final Cursor c = DBUtil.query(database, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(c, "video_id");
                    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(c, "message_id");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(c, "conversation_id");
                    final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(c, "author_id");
                    final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(c, "direction");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(c, "timestamp");
                    final int _cursorIndexOfVideoUri = CursorUtil.getColumnIndexOrThrow(c, "video_uri");
                    final int _cursorIndexOfThumbUri = CursorUtil.getColumnIndexOrThrow(c, "thumb_uri");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(c, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(c, "longitude");
                    final int _cursorIndexOfUploadSessionId = CursorUtil.getColumnIndexOrThrow(c, "upload_session_id");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(c, "media_type");
                    final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(c, "to_be_deleted");
                    final VideoEntity _result;
                    // Empty result gives null and therefore an empty Maybe, as in getLatestVideo.
                    if (c.moveToFirst()) {
                        final String _tmpVideoId;
                        if (c.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideoId = null;
                        } else {
                            _tmpVideoId = c.getString(_cursorIndexOfVideoId);
                        }
                        final String _tmpMessageId;
                        if (c.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = c.getString(_cursorIndexOfMessageId);
                        }
                        final String _tmpConversationId;
                        if (c.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null;
                        } else {
                            _tmpConversationId = c.getString(_cursorIndexOfConversationId);
                        }
                        final String _tmpAuthorId;
                        if (c.isNull(_cursorIndexOfAuthorId)) {
                            _tmpAuthorId = null;
                        } else {
                            _tmpAuthorId = c.getString(_cursorIndexOfAuthorId);
                        }
                        final String _tmpDirection;
                        if (c.isNull(_cursorIndexOfDirection)) {
                            _tmpDirection = null;
                        } else {
                            _tmpDirection = c.getString(_cursorIndexOfDirection);
                        }
                        final DateTime _tmpTimestamp;
                        final String _tmp;
                        if (c.isNull(_cursorIndexOfTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = c.getString(_cursorIndexOfTimestamp);
                        }
                        _tmpTimestamp = typeConverters.toDateTime(_tmp);
                        final Uri _tmpVideoUri;
                        final String _tmp_1;
                        if (c.isNull(_cursorIndexOfVideoUri)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = c.getString(_cursorIndexOfVideoUri);
                        }
                        _tmpVideoUri = typeConverters.toUri(_tmp_1);
                        final Uri _tmpThumbUri;
                        final String _tmp_2;
                        if (c.isNull(_cursorIndexOfThumbUri)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = c.getString(_cursorIndexOfThumbUri);
                        }
                        _tmpThumbUri = typeConverters.toUri(_tmp_2);
                        final MessageKind _tmpMediaType;
                        final String _tmp_3;
                        if (c.isNull(_cursorIndexOfMediaType)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = c.getString(_cursorIndexOfMediaType);
                        }
                        _tmpMediaType = enumConverters.toMediaType(_tmp_3);
                        final DateTime _tmpToBeDeleted;
                        final String _tmp_4;
                        if (c.isNull(_cursorIndexOfToBeDeleted)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = c.getString(_cursorIndexOfToBeDeleted);
                        }
                        _tmpToBeDeleted = typeConverters.toDateTime(_tmp_4);
                        _result = new VideoEntity(_tmpVideoId, _tmpMessageId, _tmpConversationId, _tmpAuthorId, _tmpDirection, _tmpTimestamp, _tmpVideoUri, _tmpThumbUri, _tmpMediaType, _tmpToBeDeleted);
                        final long _tmpId;
                        _tmpId = c.getLong(_cursorIndexOfId);
                        _result.id = _tmpId;
                        if (c.isNull(_cursorIndexOfLatitude)) {
                            _result.latitude = null;
                        } else {
                            _result.latitude = c.getDouble(_cursorIndexOfLatitude);
                        }
                        if (c.isNull(_cursorIndexOfLongitude)) {
                            _result.longitude = null;
                        } else {
                            _result.longitude = c.getDouble(_cursorIndexOfLongitude);
                        }
                        final UUID _tmpUploadSessionId;
                        final String _tmp_5;
                        if (c.isNull(_cursorIndexOfUploadSessionId)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = c.getString(_cursorIndexOfUploadSessionId);
                        }
                        _tmpUploadSessionId = typeConverters.toUuid(_tmp_5);
                        _result.sessionId = _tmpUploadSessionId;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    c.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks up by video_id alone. If several rows share that id, moveToFirst takes whichever row
     * SQLite returns first, since the query has no ORDER BY.
     */
    @Override
    public final Maybe<VideoEntity> getVideo(String videoId) {
        final String _sql = "SELECT * FROM videos WHERE video_id = ?";
        int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (videoId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, videoId);
        }
        return Maybe.fromCallable(new Callable<VideoEntity>() {
            @Override
            public VideoEntity call() throws Exception {
                // No transaction is opened here: a single SELECT already reads one consistent
                // state.
                final Cursor c = DBUtil.query(database, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(c, "video_id");
                    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(c, "message_id");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(c, "conversation_id");
                    final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(c, "author_id");
                    final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(c, "direction");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(c, "timestamp");
                    final int _cursorIndexOfVideoUri = CursorUtil.getColumnIndexOrThrow(c, "video_uri");
                    final int _cursorIndexOfThumbUri = CursorUtil.getColumnIndexOrThrow(c, "thumb_uri");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(c, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(c, "longitude");
                    final int _cursorIndexOfUploadSessionId = CursorUtil.getColumnIndexOrThrow(c, "upload_session_id");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(c, "media_type");
                    final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(c, "to_be_deleted");
                    final VideoEntity _result;
                    // Only the first row is mapped; any further rows with the same video id are
                    // ignored.
                    if (c.moveToFirst()) {
                        final String _tmpVideoId;
                        if (c.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideoId = null;
                        } else {
                            _tmpVideoId = c.getString(_cursorIndexOfVideoId);
                        }
                        final String _tmpMessageId;
                        if (c.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = c.getString(_cursorIndexOfMessageId);
                        }
                        final String _tmpConversationId;
                        if (c.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null;
                        } else {
                            _tmpConversationId = c.getString(_cursorIndexOfConversationId);
                        }
                        final String _tmpAuthorId;
                        if (c.isNull(_cursorIndexOfAuthorId)) {
                            _tmpAuthorId = null;
                        } else {
                            _tmpAuthorId = c.getString(_cursorIndexOfAuthorId);
                        }
                        final String _tmpDirection;
                        if (c.isNull(_cursorIndexOfDirection)) {
                            _tmpDirection = null;
                        } else {
                            _tmpDirection = c.getString(_cursorIndexOfDirection);
                        }
                        final DateTime _tmpTimestamp;
                        final String _tmp;
                        if (c.isNull(_cursorIndexOfTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = c.getString(_cursorIndexOfTimestamp);
                        }
                        _tmpTimestamp = typeConverters.toDateTime(_tmp);
                        final Uri _tmpVideoUri;
                        final String _tmp_1;
                        if (c.isNull(_cursorIndexOfVideoUri)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = c.getString(_cursorIndexOfVideoUri);
                        }
                        _tmpVideoUri = typeConverters.toUri(_tmp_1);
                        final Uri _tmpThumbUri;
                        final String _tmp_2;
                        if (c.isNull(_cursorIndexOfThumbUri)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = c.getString(_cursorIndexOfThumbUri);
                        }
                        _tmpThumbUri = typeConverters.toUri(_tmp_2);
                        final MessageKind _tmpMediaType;
                        final String _tmp_3;
                        if (c.isNull(_cursorIndexOfMediaType)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = c.getString(_cursorIndexOfMediaType);
                        }
                        _tmpMediaType = enumConverters.toMediaType(_tmp_3);
                        final DateTime _tmpToBeDeleted;
                        final String _tmp_4;
                        if (c.isNull(_cursorIndexOfToBeDeleted)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = c.getString(_cursorIndexOfToBeDeleted);
                        }
                        _tmpToBeDeleted = typeConverters.toDateTime(_tmp_4);
                        _result = new VideoEntity(_tmpVideoId, _tmpMessageId, _tmpConversationId, _tmpAuthorId, _tmpDirection, _tmpTimestamp, _tmpVideoUri, _tmpThumbUri, _tmpMediaType, _tmpToBeDeleted);
                        final long _tmpId;
                        _tmpId = c.getLong(_cursorIndexOfId);
                        _result.id = _tmpId;
                        if (c.isNull(_cursorIndexOfLatitude)) {
                            _result.latitude = null;
                        } else {
                            _result.latitude = c.getDouble(_cursorIndexOfLatitude);
                        }
                        if (c.isNull(_cursorIndexOfLongitude)) {
                            _result.longitude = null;
                        } else {
                            _result.longitude = c.getDouble(_cursorIndexOfLongitude);
                        }
                        final UUID _tmpUploadSessionId;
                        final String _tmp_5;
                        if (c.isNull(_cursorIndexOfUploadSessionId)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = c.getString(_cursorIndexOfUploadSessionId);
                        }
                        _tmpUploadSessionId = typeConverters.toUuid(_tmp_5);
                        _result.sessionId = _tmpUploadSessionId;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    c.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks up by video id and conversation id together; a null for either binds NULL, which
     * matches no row, so the Maybe completes empty.
     */
    @Override
    public final Maybe<VideoEntity> getVideoInConversation(String videoId, String conversationId) {
        final String _sql = "SELECT * FROM videos WHERE video_id = ? AND conversation_id = ?";
        int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (videoId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, videoId);
        }
        // Arguments are bound in the order of the placeholders: video id first, conversation id
        // second.
        _argIndex = 2;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        return Maybe.fromCallable(new Callable<VideoEntity>() {
            @Override
            public VideoEntity call() throws Exception {
                final Cursor c = DBUtil.query(database, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(c, "video_id");
                    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(c, "message_id");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(c, "conversation_id");
                    final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(c, "author_id");
                    final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(c, "direction");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(c, "timestamp");
                    final int _cursorIndexOfVideoUri = CursorUtil.getColumnIndexOrThrow(c, "video_uri");
                    final int _cursorIndexOfThumbUri = CursorUtil.getColumnIndexOrThrow(c, "thumb_uri");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(c, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(c, "longitude");
                    final int _cursorIndexOfUploadSessionId = CursorUtil.getColumnIndexOrThrow(c, "upload_session_id");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(c, "media_type");
                    final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(c, "to_be_deleted");
                    final VideoEntity _result;
                    // Only the first row is mapped even if the same pair appears more than once.
                    if (c.moveToFirst()) {
                        final String _tmpVideoId;
                        if (c.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideoId = null;
                        } else {
                            _tmpVideoId = c.getString(_cursorIndexOfVideoId);
                        }
                        final String _tmpMessageId;
                        if (c.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = c.getString(_cursorIndexOfMessageId);
                        }
                        final String _tmpConversationId;
                        if (c.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null;
                        } else {
                            _tmpConversationId = c.getString(_cursorIndexOfConversationId);
                        }
                        final String _tmpAuthorId;
                        if (c.isNull(_cursorIndexOfAuthorId)) {
                            _tmpAuthorId = null;
                        } else {
                            _tmpAuthorId = c.getString(_cursorIndexOfAuthorId);
                        }
                        final String _tmpDirection;
                        if (c.isNull(_cursorIndexOfDirection)) {
                            _tmpDirection = null;
                        } else {
                            _tmpDirection = c.getString(_cursorIndexOfDirection);
                        }
                        final DateTime _tmpTimestamp;
                        final String _tmp;
                        if (c.isNull(_cursorIndexOfTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = c.getString(_cursorIndexOfTimestamp);
                        }
                        _tmpTimestamp = typeConverters.toDateTime(_tmp);
                        final Uri _tmpVideoUri;
                        final String _tmp_1;
                        if (c.isNull(_cursorIndexOfVideoUri)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = c.getString(_cursorIndexOfVideoUri);
                        }
                        _tmpVideoUri = typeConverters.toUri(_tmp_1);
                        final Uri _tmpThumbUri;
                        final String _tmp_2;
                        if (c.isNull(_cursorIndexOfThumbUri)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = c.getString(_cursorIndexOfThumbUri);
                        }
                        _tmpThumbUri = typeConverters.toUri(_tmp_2);
                        final MessageKind _tmpMediaType;
                        final String _tmp_3;
                        if (c.isNull(_cursorIndexOfMediaType)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = c.getString(_cursorIndexOfMediaType);
                        }
                        _tmpMediaType = enumConverters.toMediaType(_tmp_3);
                        final DateTime _tmpToBeDeleted;
                        final String _tmp_4;
                        if (c.isNull(_cursorIndexOfToBeDeleted)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = c.getString(_cursorIndexOfToBeDeleted);
                        }
                        _tmpToBeDeleted = typeConverters.toDateTime(_tmp_4);
                        _result = new VideoEntity(_tmpVideoId, _tmpMessageId, _tmpConversationId, _tmpAuthorId, _tmpDirection, _tmpTimestamp, _tmpVideoUri, _tmpThumbUri, _tmpMediaType, _tmpToBeDeleted);
                        final long _tmpId;
                        _tmpId = c.getLong(_cursorIndexOfId);
                        _result.id = _tmpId;
                        if (c.isNull(_cursorIndexOfLatitude)) {
                            _result.latitude = null;
                        } else {
                            _result.latitude = c.getDouble(_cursorIndexOfLatitude);
                        }
                        if (c.isNull(_cursorIndexOfLongitude)) {
                            _result.longitude = null;
                        } else {
                            _result.longitude = c.getDouble(_cursorIndexOfLongitude);
                        }
                        final UUID _tmpUploadSessionId;
                        final String _tmp_5;
                        if (c.isNull(_cursorIndexOfUploadSessionId)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = c.getString(_cursorIndexOfUploadSessionId);
                        }
                        _tmpUploadSessionId = typeConverters.toUuid(_tmp_5);
                        _result.sessionId = _tmpUploadSessionId;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    c.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns only the video_id of a row belonging to this upload session. Both no matching row
     * and a matching row whose video_id is NULL make call() return null, so the Maybe completes
     * empty in either case and callers cannot tell them apart.
     */
    @Override
    public final Maybe<String> getVideoIdForUploadSession(final UUID sessionId) {
        final String _sql = "SELECT video_id FROM videos WHERE upload_session_id = ?";
        int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The UUID is converted with the same converter the adapters use, so the compared text
        // matches what was stored in upload_session_id.
        final String _tmp = typeConverters.fromUuid(sessionId);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        return Maybe.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor c = DBUtil.query(database, _statement, false);
                try {
                    final String _result;
                    if (c.moveToFirst()) {
                        // Column 0 is the only selected column, video_id; with several matching
                        // rows only the first is read.
                        if (c.isNull(0)) {
                            _result = null;
                        } else {
                            _result = c.getString(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    c.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the received videos of a conversation, each with its statuses, conversation state and
     * upload record, and emits again after any change to the six listed tables. The list order is
     * whatever SQLite returns, since the query has no ORDER BY.
     */
    @Override
    public final Observable<List<VideoWithDetails>> observeReceivedVideos(String conversationId) {
        final String _sql = "SELECT * FROM videos WHERE direction = 'received' AND conversation_id = ?";
        int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        // The table list names every table the relation loaders read, not only videos, so a change
        // to a participant, a status or an upload also triggers a fresh emission. The true flag
        // runs the callable on Room's transaction executor.
        return RxRoom.createObservable(this.database, true, new String[]{"video_status","participant","conversation_status","conversation","video_uploads","videos"}, new Callable<List<VideoWithDetails>>() {
            @Override
            public List<VideoWithDetails> call() throws Exception {
                // One transaction spans the main query and all follow-up queries, so statuses,
                // conversations, participants and uploads are read from the same database state as
                // the videos they are attached to.
                database.beginTransaction();
                try {
                    final Cursor c = DBUtil.query(database, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(c, "video_id");
                        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(c, "message_id");
                        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(c, "conversation_id");
                        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(c, "author_id");
                        final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(c, "direction");
                        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(c, "timestamp");
                        final int _cursorIndexOfVideoUri = CursorUtil.getColumnIndexOrThrow(c, "video_uri");
                        final int _cursorIndexOfThumbUri = CursorUtil.getColumnIndexOrThrow(c, "thumb_uri");
                        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(c, "latitude");
                        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(c, "longitude");
                        final int _cursorIndexOfUploadSessionId = CursorUtil.getColumnIndexOrThrow(c, "upload_session_id");
                        final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(c, "media_type");
                        final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(c, "to_be_deleted");
                        // Relation maps keyed by ids found in the video rows: statuses by video_id
                        // with an empty list as value, conversations by conversation_id and
                        // uploads by upload_session_id with null placeholders that the loaders
                        // replace.
                        final ArrayMap<String, ArrayList<VideoStatusEntity>> _collectionVideoStatus = new ArrayMap<String, ArrayList<VideoStatusEntity>>();
                        final ArrayMap<String, ConversationState> _collectionConversation = new ArrayMap<String, ConversationState>();
                        final ArrayMap<String, MediaRecord> _collectionVideoUpload = new ArrayMap<String, MediaRecord>();
                        // First pass only collects keys. A key seen on several rows is stored
                        // once, so three videos in one conversation produce a single conversation
                        // key and one bound argument in the follow-up query.
                        while (c.moveToNext()) {
                            if (!c.isNull(_cursorIndexOfVideoId)) {
                                final String _tmpKey = c.getString(_cursorIndexOfVideoId);
                                // Reusing the existing list for a repeated video id keeps exactly
                                // one list per id; every row with that id is later given the same
                                // list object.
                                ArrayList<VideoStatusEntity> _tmpVideoStatusCollection = _collectionVideoStatus.getOrDefault(_tmpKey, null);
                                if (_tmpVideoStatusCollection == null) {
                                    _tmpVideoStatusCollection = new ArrayList<VideoStatusEntity>();
                                    _collectionVideoStatus.put(_tmpKey, _tmpVideoStatusCollection);
                                }
                            }
                            if (!c.isNull(_cursorIndexOfConversationId)) {
                                final String _tmpKey_1 = c.getString(_cursorIndexOfConversationId);
                                // put with null only registers the key; loadConversations replaces
                                // the null for each id that has a conversation row.
                                _collectionConversation.put(_tmpKey_1, null);
                            }
                            if (!c.isNull(_cursorIndexOfUploadSessionId)) {
                                final String _tmpKey_2 = c.getString(_cursorIndexOfUploadSessionId);
                                _collectionVideoUpload.put(_tmpKey_2, null);
                            }
                        }
                        // Rewinds to before the first row so the second loop's moveToNext starts
                        // again at row one.
                        c.moveToPosition(-1);
                        // The loaders fill the maps in place: loadVideoStatuses appends to the
                        // lists already stored, while the other two overwrite the null
                        // placeholders for keys that have a row and leave the rest null.
                        loadVideoStatuses(_collectionVideoStatus);
                        loadConversations(_collectionConversation);
                        loadVideoUploads(_collectionVideoUpload);
                        // Sized to the row count, since the second pass adds exactly one item per
                        // row.
                        final List<VideoWithDetails> _result = new ArrayList<>(c.getCount());
                        while (c.moveToNext()) {
                            final VideoWithDetails _item;
                            final VideoEntity _tmpVideoEntity;
                            // A VideoEntity is built unless all fourteen columns of the row are
                            // NULL; a row with any single value gets an entity.
                            if (! (c.isNull(_cursorIndexOfId) && c.isNull(_cursorIndexOfVideoId) && c.isNull(_cursorIndexOfMessageId) && c.isNull(_cursorIndexOfConversationId) && c.isNull(_cursorIndexOfAuthorId) && c.isNull(_cursorIndexOfDirection) && c.isNull(_cursorIndexOfTimestamp) && c.isNull(_cursorIndexOfVideoUri) && c.isNull(_cursorIndexOfThumbUri) && c.isNull(_cursorIndexOfLatitude) && c.isNull(_cursorIndexOfLongitude) && c.isNull(_cursorIndexOfUploadSessionId) && c.isNull(_cursorIndexOfMediaType) && c.isNull(_cursorIndexOfToBeDeleted))) {
                                final String _tmpVideoId;
                                if (c.isNull(_cursorIndexOfVideoId)) {
                                    _tmpVideoId = null;
                                } else {
                                    _tmpVideoId = c.getString(_cursorIndexOfVideoId);
                                }
                                final String _tmpMessageId;
                                if (c.isNull(_cursorIndexOfMessageId)) {
                                    _tmpMessageId = null;
                                } else {
                                    _tmpMessageId = c.getString(_cursorIndexOfMessageId);
                                }
                                final String _tmpConversationId;
                                if (c.isNull(_cursorIndexOfConversationId)) {
                                    _tmpConversationId = null;
                                } else {
                                    _tmpConversationId = c.getString(_cursorIndexOfConversationId);
                                }
                                final String _tmpAuthorId;
                                if (c.isNull(_cursorIndexOfAuthorId)) {
                                    _tmpAuthorId = null;
                                } else {
                                    _tmpAuthorId = c.getString(_cursorIndexOfAuthorId);
                                }
                                final String _tmpDirection;
                                if (c.isNull(_cursorIndexOfDirection)) {
                                    _tmpDirection = null;
                                } else {
                                    _tmpDirection = c.getString(_cursorIndexOfDirection);
                                }
                                final DateTime _tmpTimestamp;
                                final String _tmp;
                                if (c.isNull(_cursorIndexOfTimestamp)) {
                                    _tmp = null;
                                } else {
                                    _tmp = c.getString(_cursorIndexOfTimestamp);
                                }
                                _tmpTimestamp = typeConverters.toDateTime(_tmp);
                                final Uri _tmpVideoUri;
                                final String _tmp_1;
                                if (c.isNull(_cursorIndexOfVideoUri)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = c.getString(_cursorIndexOfVideoUri);
                                }
                                _tmpVideoUri = typeConverters.toUri(_tmp_1);
                                final Uri _tmpThumbUri;
                                final String _tmp_2;
                                if (c.isNull(_cursorIndexOfThumbUri)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = c.getString(_cursorIndexOfThumbUri);
                                }
                                _tmpThumbUri = typeConverters.toUri(_tmp_2);
                                final MessageKind _tmpMediaType;
                                final String _tmp_3;
                                if (c.isNull(_cursorIndexOfMediaType)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = c.getString(_cursorIndexOfMediaType);
                                }
                                _tmpMediaType = enumConverters.toMediaType(_tmp_3);
                                final DateTime _tmpToBeDeleted;
                                final String _tmp_4;
                                if (c.isNull(_cursorIndexOfToBeDeleted)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = c.getString(_cursorIndexOfToBeDeleted);
                                }
                                _tmpToBeDeleted = typeConverters.toDateTime(_tmp_4);
                                _tmpVideoEntity = new VideoEntity(_tmpVideoId, _tmpMessageId, _tmpConversationId, _tmpAuthorId, _tmpDirection, _tmpTimestamp, _tmpVideoUri, _tmpThumbUri, _tmpMediaType, _tmpToBeDeleted);
                                final long _tmpId;
                                _tmpId = c.getLong(_cursorIndexOfId);
                                _tmpVideoEntity.id = _tmpId;
                                if (c.isNull(_cursorIndexOfLatitude)) {
                                    _tmpVideoEntity.latitude = null;
                                } else {
                                    _tmpVideoEntity.latitude = c.getDouble(_cursorIndexOfLatitude);
                                }
                                if (c.isNull(_cursorIndexOfLongitude)) {
                                    _tmpVideoEntity.longitude = null;
                                } else {
                                    _tmpVideoEntity.longitude = c.getDouble(_cursorIndexOfLongitude);
                                }
                                final UUID _tmpUploadSessionId;
                                final String _tmp_5;
                                if (c.isNull(_cursorIndexOfUploadSessionId)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = c.getString(_cursorIndexOfUploadSessionId);
                                }
                                _tmpUploadSessionId = typeConverters.toUuid(_tmp_5);
                                _tmpVideoEntity.sessionId = _tmpUploadSessionId;
                            } else {
                                _tmpVideoEntity = null;
                            }
                            final ArrayList<VideoStatusEntity> _tmpVideoStatusCollection_1;
                            // The status list is looked up by the same video_id text used as the
                            // key in the first pass.
                            if (!c.isNull(_cursorIndexOfVideoId)) {
                                final String _tmpKey_3 = c.getString(_cursorIndexOfVideoId);
                                _tmpVideoStatusCollection_1 = _collectionVideoStatus.getOrDefault(_tmpKey_3, null);
                            } else {
                                _tmpVideoStatusCollection_1 = null;
                            }
                            // A video with a NULL video_id gets a fresh empty list, so statuses is
                            // never null on any item.
                            final ArrayList<VideoStatusEntity> _tmpVideoStatusCollection_2 = _tmpVideoStatusCollection_1 == null ? new ArrayList<VideoStatusEntity>() : _tmpVideoStatusCollection_1;
                            final ConversationState _tmpConversationStateCollection;
                            if (!c.isNull(_cursorIndexOfConversationId)) {
                                final String _tmpKey_4 = c.getString(_cursorIndexOfConversationId);
                                // Null when the conversation id is NULL or no conversation row
                                // matched it; the item then carries no conversation.
                                _tmpConversationStateCollection = _collectionConversation.getOrDefault(_tmpKey_4, null);
                            } else {
                                _tmpConversationStateCollection = null;
                            }
                            final MediaRecord _tmpMediaRecordCollection;
                            if (!c.isNull(_cursorIndexOfUploadSessionId)) {
                                final String _tmpKey_5 = c.getString(_cursorIndexOfUploadSessionId);
                                // Likewise null when the video has no upload session or no upload
                                // row exists for that session.
                                _tmpMediaRecordCollection = _collectionVideoUpload.getOrDefault(_tmpKey_5, null);
                            } else {
                                _tmpMediaRecordCollection = null;
                            }
                            // Items sharing a video id share the same status list object, so a
                            // change to one item's list shows in the others.
                            _item = new VideoWithDetails();
                            _item.video = _tmpVideoEntity;
                            _item.statuses = _tmpVideoStatusCollection_2;
                            _item.conversation = _tmpConversationStateCollection;
                            _item.upload = _tmpMediaRecordCollection;
                            _result.add(_item);
                        }
                        // Marked successful only after every item is built; an exception in any
                        // converter ends the transaction without that mark.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        c.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            // As in the Maybe readers, the bound query lives as long as the stream and returns to
            // the pool only when this callable is collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Single-video form of the detail read: the same two-pass relation loading, but only the first
     * row becomes the result, and a null result makes the Maybe complete empty.
     */
    @Override
    public final Maybe<VideoWithDetails> getVideoWithDetails(String videoId, String conversationId) {
        final String _sql = "SELECT * FROM videos WHERE video_id = ? AND conversation_id = ?";
        int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (videoId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, videoId);
        }
        _argIndex = 2;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        return Maybe.fromCallable(new Callable<VideoWithDetails>() {
            @Override
            public VideoWithDetails call() throws Exception {
                // Unlike the single-entity Maybe readers, this one opens a transaction because it
                // issues several queries that must see one database state.
                database.beginTransaction();
                try {
                    final Cursor c = DBUtil.query(database, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(c, "video_id");
                        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(c, "message_id");
                        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(c, "conversation_id");
                        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(c, "author_id");
                        final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(c, "direction");
                        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(c, "timestamp");
                        final int _cursorIndexOfVideoUri = CursorUtil.getColumnIndexOrThrow(c, "video_uri");
                        final int _cursorIndexOfThumbUri = CursorUtil.getColumnIndexOrThrow(c, "thumb_uri");
                        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(c, "latitude");
                        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(c, "longitude");
                        final int _cursorIndexOfUploadSessionId = CursorUtil.getColumnIndexOrThrow(c, "upload_session_id");
                        final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(c, "media_type");
                        final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(c, "to_be_deleted");
                        final ArrayMap<String, ArrayList<VideoStatusEntity>> _collectionVideoStatus = new ArrayMap<String, ArrayList<VideoStatusEntity>>();
                        final ArrayMap<String, ConversationState> _collectionConversation = new ArrayMap<String, ConversationState>();
                        final ArrayMap<String, MediaRecord> _collectionVideoUpload = new ArrayMap<String, MediaRecord>();
                        // Keys are gathered from every row, even though only the first row is
                        // turned into a result below.
                        while (c.moveToNext()) {
                            if (!c.isNull(_cursorIndexOfVideoId)) {
                                final String _tmpKey = c.getString(_cursorIndexOfVideoId);
                                ArrayList<VideoStatusEntity> _tmpVideoStatusCollection = _collectionVideoStatus.getOrDefault(_tmpKey, null);
                                if (_tmpVideoStatusCollection == null) {
                                    _tmpVideoStatusCollection = new ArrayList<VideoStatusEntity>();
                                    _collectionVideoStatus.put(_tmpKey, _tmpVideoStatusCollection);
                                }
                            }
                            if (!c.isNull(_cursorIndexOfConversationId)) {
                                final String _tmpKey_1 = c.getString(_cursorIndexOfConversationId);
                                _collectionConversation.put(_tmpKey_1, null);
                            }
                            if (!c.isNull(_cursorIndexOfUploadSessionId)) {
                                final String _tmpKey_2 = c.getString(_cursorIndexOfUploadSessionId);
                                _collectionVideoUpload.put(_tmpKey_2, null);
                            }
                        }
                        // Rewind so that moveToFirst below, after the loaders run, lands on the
                        // first row.
                        c.moveToPosition(-1);
                        loadVideoStatuses(_collectionVideoStatus);
                        loadConversations(_collectionConversation);
                        loadVideoUploads(_collectionVideoUpload);
                        final VideoWithDetails _result;
                        // The result is built from row one; further rows, if the pair occurs more
                        // than once, are ignored.
                        if (c.moveToFirst()) {
                            final ArrayList<VideoStatusEntity> _tmpVideoStatusCollection_1;
                            final ConversationState _tmpConversationStateCollection;
                            final MediaRecord _tmpMediaRecordCollection;
                            final VideoEntity _tmpVideoEntity;
                            if (! (c.isNull(_cursorIndexOfId) && c.isNull(_cursorIndexOfVideoId) && c.isNull(_cursorIndexOfMessageId) && c.isNull(_cursorIndexOfConversationId) && c.isNull(_cursorIndexOfAuthorId) && c.isNull(_cursorIndexOfDirection) && c.isNull(_cursorIndexOfTimestamp) && c.isNull(_cursorIndexOfVideoUri) && c.isNull(_cursorIndexOfThumbUri) && c.isNull(_cursorIndexOfLatitude) && c.isNull(_cursorIndexOfLongitude) && c.isNull(_cursorIndexOfUploadSessionId) && c.isNull(_cursorIndexOfMediaType) && c.isNull(_cursorIndexOfToBeDeleted))) {
                                final String _tmpVideoId;
                                if (c.isNull(_cursorIndexOfVideoId)) {
                                    _tmpVideoId = null;
                                } else {
                                    _tmpVideoId = c.getString(_cursorIndexOfVideoId);
                                }
                                final String _tmpMessageId;
                                if (c.isNull(_cursorIndexOfMessageId)) {
                                    _tmpMessageId = null;
                                } else {
                                    _tmpMessageId = c.getString(_cursorIndexOfMessageId);
                                }
                                final String _tmpConversationId;
                                if (c.isNull(_cursorIndexOfConversationId)) {
                                    _tmpConversationId = null;
                                } else {
                                    _tmpConversationId = c.getString(_cursorIndexOfConversationId);
                                }
                                final String _tmpAuthorId;
                                if (c.isNull(_cursorIndexOfAuthorId)) {
                                    _tmpAuthorId = null;
                                } else {
                                    _tmpAuthorId = c.getString(_cursorIndexOfAuthorId);
                                }
                                final String _tmpDirection;
                                if (c.isNull(_cursorIndexOfDirection)) {
                                    _tmpDirection = null;
                                } else {
                                    _tmpDirection = c.getString(_cursorIndexOfDirection);
                                }
                                final DateTime _tmpTimestamp;
                                final String _tmp;
                                if (c.isNull(_cursorIndexOfTimestamp)) {
                                    _tmp = null;
                                } else {
                                    _tmp = c.getString(_cursorIndexOfTimestamp);
                                }
                                _tmpTimestamp = typeConverters.toDateTime(_tmp);
                                final Uri _tmpVideoUri;
                                final String _tmp_1;
                                if (c.isNull(_cursorIndexOfVideoUri)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = c.getString(_cursorIndexOfVideoUri);
                                }
                                _tmpVideoUri = typeConverters.toUri(_tmp_1);
                                final Uri _tmpThumbUri;
                                final String _tmp_2;
                                if (c.isNull(_cursorIndexOfThumbUri)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = c.getString(_cursorIndexOfThumbUri);
                                }
                                _tmpThumbUri = typeConverters.toUri(_tmp_2);
                                final MessageKind _tmpMediaType;
                                final String _tmp_3;
                                if (c.isNull(_cursorIndexOfMediaType)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = c.getString(_cursorIndexOfMediaType);
                                }
                                _tmpMediaType = enumConverters.toMediaType(_tmp_3);
                                final DateTime _tmpToBeDeleted;
                                final String _tmp_4;
                                if (c.isNull(_cursorIndexOfToBeDeleted)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = c.getString(_cursorIndexOfToBeDeleted);
                                }
                                _tmpToBeDeleted = typeConverters.toDateTime(_tmp_4);
                                _tmpVideoEntity = new VideoEntity(_tmpVideoId, _tmpMessageId, _tmpConversationId, _tmpAuthorId, _tmpDirection, _tmpTimestamp, _tmpVideoUri, _tmpThumbUri, _tmpMediaType, _tmpToBeDeleted);
                                final long _tmpId;
                                _tmpId = c.getLong(_cursorIndexOfId);
                                _tmpVideoEntity.id = _tmpId;
                                if (c.isNull(_cursorIndexOfLatitude)) {
                                    _tmpVideoEntity.latitude = null;
                                } else {
                                    _tmpVideoEntity.latitude = c.getDouble(_cursorIndexOfLatitude);
                                }
                                if (c.isNull(_cursorIndexOfLongitude)) {
                                    _tmpVideoEntity.longitude = null;
                                } else {
                                    _tmpVideoEntity.longitude = c.getDouble(_cursorIndexOfLongitude);
                                }
                                final UUID _tmpUploadSessionId;
                                final String _tmp_5;
                                if (c.isNull(_cursorIndexOfUploadSessionId)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = c.getString(_cursorIndexOfUploadSessionId);
                                }
                                _tmpUploadSessionId = typeConverters.toUuid(_tmp_5);
                                _tmpVideoEntity.sessionId = _tmpUploadSessionId;
                            } else {
                                _tmpVideoEntity = null;
                            }
                            if (!c.isNull(_cursorIndexOfVideoId)) {
                                final String _tmpKey_3 = c.getString(_cursorIndexOfVideoId);
                                _tmpVideoStatusCollection_1 = _collectionVideoStatus.getOrDefault(_tmpKey_3, null);
                            } else {
                                _tmpVideoStatusCollection_1 = null;
                            }
                            // An empty list stands in when no statuses were loaded, so the
                            // result's statuses is never null.
                            final ArrayList<VideoStatusEntity> _tmpVideoStatusCollection_2 = _tmpVideoStatusCollection_1 == null ? new ArrayList<VideoStatusEntity>() : _tmpVideoStatusCollection_1;
                            if (!c.isNull(_cursorIndexOfConversationId)) {
                                final String _tmpKey_4 = c.getString(_cursorIndexOfConversationId);
                                _tmpConversationStateCollection = _collectionConversation.getOrDefault(_tmpKey_4, null);
                            } else {
                                _tmpConversationStateCollection = null;
                            }
                            if (!c.isNull(_cursorIndexOfUploadSessionId)) {
                                final String _tmpKey_5 = c.getString(_cursorIndexOfUploadSessionId);
                                _tmpMediaRecordCollection = _collectionVideoUpload.getOrDefault(_tmpKey_5, null);
                            } else {
                                _tmpMediaRecordCollection = null;
                            }
                            _result = new VideoWithDetails();
                            _result.video = _tmpVideoEntity;
                            _result.statuses = _tmpVideoStatusCollection_2;
                            _result.conversation = _tmpConversationStateCollection;
                            _result.upload = _tmpMediaRecordCollection;
                        } else {
                            _result = null;
                        }
                        // Set only after the result is built; an empty match still commits,
                        // returning null.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        c.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every row with this video id across all conversations, each with its details.
     * createSingle emits the list once per subscription, and when nothing matches the list is
     * empty rather than absent.
     */
    @Override
    public final Single<List<VideoWithDetails>> getVideosWithDetails(String videoId) {
        final String _sql = "SELECT * FROM videos WHERE video_id = ?";
        int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (videoId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, videoId);
        }
        // createSingle watches no tables; a later change is seen only by subscribing again.
        return RxRoom.createSingle(new Callable<List<VideoWithDetails>>() {
            @Override
            public List<VideoWithDetails> call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor c = DBUtil.query(database, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(c, "video_id");
                        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(c, "message_id");
                        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(c, "conversation_id");
                        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(c, "author_id");
                        final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(c, "direction");
                        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(c, "timestamp");
                        final int _cursorIndexOfVideoUri = CursorUtil.getColumnIndexOrThrow(c, "video_uri");
                        final int _cursorIndexOfThumbUri = CursorUtil.getColumnIndexOrThrow(c, "thumb_uri");
                        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(c, "latitude");
                        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(c, "longitude");
                        final int _cursorIndexOfUploadSessionId = CursorUtil.getColumnIndexOrThrow(c, "upload_session_id");
                        final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(c, "media_type");
                        final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(c, "to_be_deleted");
                        final ArrayMap<String, ArrayList<VideoStatusEntity>> _collectionVideoStatus = new ArrayMap<String, ArrayList<VideoStatusEntity>>();
                        final ArrayMap<String, ConversationState> _collectionConversation = new ArrayMap<String, ConversationState>();
                        final ArrayMap<String, MediaRecord> _collectionVideoUpload = new ArrayMap<String, MediaRecord>();
                        // Same key collection as in observeReceivedVideos; because every row
                        // shares one video_id, the status map ends with at most one key and one
                        // list shared by all items.
                        while (c.moveToNext()) {
                            if (!c.isNull(_cursorIndexOfVideoId)) {
                                final String _tmpKey = c.getString(_cursorIndexOfVideoId);
                                ArrayList<VideoStatusEntity> _tmpVideoStatusCollection = _collectionVideoStatus.getOrDefault(_tmpKey, null);
                                if (_tmpVideoStatusCollection == null) {
                                    _tmpVideoStatusCollection = new ArrayList<VideoStatusEntity>();
                                    _collectionVideoStatus.put(_tmpKey, _tmpVideoStatusCollection);
                                }
                            }
                            if (!c.isNull(_cursorIndexOfConversationId)) {
                                final String _tmpKey_1 = c.getString(_cursorIndexOfConversationId);
                                _collectionConversation.put(_tmpKey_1, null);
                            }
                            if (!c.isNull(_cursorIndexOfUploadSessionId)) {
                                final String _tmpKey_2 = c.getString(_cursorIndexOfUploadSessionId);
                                _collectionVideoUpload.put(_tmpKey_2, null);
                            }
                        }
                        c.moveToPosition(-1);
                        loadVideoStatuses(_collectionVideoStatus);
                        loadConversations(_collectionConversation);
                        loadVideoUploads(_collectionVideoUpload);
                        // One item per row, in cursor order, since the query has no ORDER BY of
                        // its own.
                        final List<VideoWithDetails> _result = new ArrayList<>(c.getCount());
                        while (c.moveToNext()) {
                            final VideoWithDetails _item;
                            final VideoEntity _tmpVideoEntity;
                            if (! (c.isNull(_cursorIndexOfId) && c.isNull(_cursorIndexOfVideoId) && c.isNull(_cursorIndexOfMessageId) && c.isNull(_cursorIndexOfConversationId) && c.isNull(_cursorIndexOfAuthorId) && c.isNull(_cursorIndexOfDirection) && c.isNull(_cursorIndexOfTimestamp) && c.isNull(_cursorIndexOfVideoUri) && c.isNull(_cursorIndexOfThumbUri) && c.isNull(_cursorIndexOfLatitude) && c.isNull(_cursorIndexOfLongitude) && c.isNull(_cursorIndexOfUploadSessionId) && c.isNull(_cursorIndexOfMediaType) && c.isNull(_cursorIndexOfToBeDeleted))) {
                                final String _tmpVideoId;
                                if (c.isNull(_cursorIndexOfVideoId)) {
                                    _tmpVideoId = null;
                                } else {
                                    _tmpVideoId = c.getString(_cursorIndexOfVideoId);
                                }
                                final String _tmpMessageId;
                                if (c.isNull(_cursorIndexOfMessageId)) {
                                    _tmpMessageId = null;
                                } else {
                                    _tmpMessageId = c.getString(_cursorIndexOfMessageId);
                                }
                                final String _tmpConversationId;
                                if (c.isNull(_cursorIndexOfConversationId)) {
                                    _tmpConversationId = null;
                                } else {
                                    _tmpConversationId = c.getString(_cursorIndexOfConversationId);
                                }
                                final String _tmpAuthorId;
                                if (c.isNull(_cursorIndexOfAuthorId)) {
                                    _tmpAuthorId = null;
                                } else {
                                    _tmpAuthorId = c.getString(_cursorIndexOfAuthorId);
                                }
                                final String _tmpDirection;
                                if (c.isNull(_cursorIndexOfDirection)) {
                                    _tmpDirection = null;
                                } else {
                                    _tmpDirection = c.getString(_cursorIndexOfDirection);
                                }
                                final DateTime _tmpTimestamp;
                                final String _tmp;
                                if (c.isNull(_cursorIndexOfTimestamp)) {
                                    _tmp = null;
                                } else {
                                    _tmp = c.getString(_cursorIndexOfTimestamp);
                                }
                                _tmpTimestamp = typeConverters.toDateTime(_tmp);
                                final Uri _tmpVideoUri;
                                final String _tmp_1;
                                if (c.isNull(_cursorIndexOfVideoUri)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = c.getString(_cursorIndexOfVideoUri);
                                }
                                _tmpVideoUri = typeConverters.toUri(_tmp_1);
                                final Uri _tmpThumbUri;
                                final String _tmp_2;
                                if (c.isNull(_cursorIndexOfThumbUri)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = c.getString(_cursorIndexOfThumbUri);
                                }
                                _tmpThumbUri = typeConverters.toUri(_tmp_2);
                                final MessageKind _tmpMediaType;
                                final String _tmp_3;
                                if (c.isNull(_cursorIndexOfMediaType)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = c.getString(_cursorIndexOfMediaType);
                                }
                                _tmpMediaType = enumConverters.toMediaType(_tmp_3);
                                final DateTime _tmpToBeDeleted;
                                final String _tmp_4;
                                if (c.isNull(_cursorIndexOfToBeDeleted)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = c.getString(_cursorIndexOfToBeDeleted);
                                }
                                _tmpToBeDeleted = typeConverters.toDateTime(_tmp_4);
                                _tmpVideoEntity = new VideoEntity(_tmpVideoId, _tmpMessageId, _tmpConversationId, _tmpAuthorId, _tmpDirection, _tmpTimestamp, _tmpVideoUri, _tmpThumbUri, _tmpMediaType, _tmpToBeDeleted);
                                final long _tmpId;
                                _tmpId = c.getLong(_cursorIndexOfId);
                                _tmpVideoEntity.id = _tmpId;
                                if (c.isNull(_cursorIndexOfLatitude)) {
                                    _tmpVideoEntity.latitude = null;
                                } else {
                                    _tmpVideoEntity.latitude = c.getDouble(_cursorIndexOfLatitude);
                                }
                                if (c.isNull(_cursorIndexOfLongitude)) {
                                    _tmpVideoEntity.longitude = null;
                                } else {
                                    _tmpVideoEntity.longitude = c.getDouble(_cursorIndexOfLongitude);
                                }
                                final UUID _tmpUploadSessionId;
                                final String _tmp_5;
                                if (c.isNull(_cursorIndexOfUploadSessionId)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = c.getString(_cursorIndexOfUploadSessionId);
                                }
                                _tmpUploadSessionId = typeConverters.toUuid(_tmp_5);
                                _tmpVideoEntity.sessionId = _tmpUploadSessionId;
                            } else {
                                _tmpVideoEntity = null;
                            }
                            final ArrayList<VideoStatusEntity> _tmpVideoStatusCollection_1;
                            if (!c.isNull(_cursorIndexOfVideoId)) {
                                final String _tmpKey_3 = c.getString(_cursorIndexOfVideoId);
                                _tmpVideoStatusCollection_1 = _collectionVideoStatus.getOrDefault(_tmpKey_3, null);
                            } else {
                                _tmpVideoStatusCollection_1 = null;
                            }
                            final ArrayList<VideoStatusEntity> _tmpVideoStatusCollection_2 = _tmpVideoStatusCollection_1 == null ? new ArrayList<VideoStatusEntity>() : _tmpVideoStatusCollection_1;
                            final ConversationState _tmpConversationStateCollection;
                            if (!c.isNull(_cursorIndexOfConversationId)) {
                                final String _tmpKey_4 = c.getString(_cursorIndexOfConversationId);
                                _tmpConversationStateCollection = _collectionConversation.getOrDefault(_tmpKey_4, null);
                            } else {
                                _tmpConversationStateCollection = null;
                            }
                            final MediaRecord _tmpMediaRecordCollection;
                            if (!c.isNull(_cursorIndexOfUploadSessionId)) {
                                final String _tmpKey_5 = c.getString(_cursorIndexOfUploadSessionId);
                                _tmpMediaRecordCollection = _collectionVideoUpload.getOrDefault(_tmpKey_5, null);
                            } else {
                                _tmpMediaRecordCollection = null;
                            }
                            _item = new VideoWithDetails();
                            _item.video = _tmpVideoEntity;
                            _item.statuses = _tmpVideoStatusCollection_2;
                            _item.conversation = _tmpConversationStateCollection;
                            _item.upload = _tmpMediaRecordCollection;
                            _result.add(_item);
                        }
                        // Committed after the list is complete; an empty list still commits.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        c.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Counts the conversation's videos that the given participant did not author and on which that
     * participant has no status of 3 or more. Example: four videos, one authored by the
     * participant, plus a status row by the participant with status 3 on one other video gives 4
     * minus 1 minus 1, which is 2.
     */
    @Override
    public final Observable<Integer> observeUnwatchedCount(String conversationId, String excludeParticipantId) {
        // COUNT (DISTINCT id) counts each videos row once; the NOT EXISTS subquery ties status
        // rows to videos by video_id and to the participant by the status row's author_id.
        final String _sql = "SELECT COUNT (DISTINCT id) FROM videos WHERE videos.conversation_id = ? AND videos.author_id != ? AND NOT EXISTS(SELECT * FROM video_status WHERE video_status.video_id = videos.video_id AND video_status.author_id = ? AND video_status.status >= 3)";
        int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        // The participant id is bound twice, once for the author filter and once for the subquery.
        // With a null id, author_id != NULL is never true, so every row is filtered out and the
        // count is 0.
        _argIndex = 2;
        if (excludeParticipantId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, excludeParticipantId);
        }
        _argIndex = 3;
        if (excludeParticipantId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, excludeParticipantId);
        }
        // The false flag runs the query without the transaction executor; the two listed tables
        // decide when it re-runs.
        return RxRoom.createObservable(this.database, false, new String[]{"videos","video_status"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor c = DBUtil.query(database, _statement, false);
                try {
                    final Integer _result;
                    // COUNT always yields one row, so the count branch is the normal one; a null
                    // result would give no emission, because RxRoom's Observable skips null
                    // results.
                    if (c.moveToFirst() && !c.isNull(0)) {
                        _result = c.getInt(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    c.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Streams the videoevent rows whose status equals 5, re-running whenever videoevent changes.
     * Turning rows into values is left to VideoEventsCallable, which receives this DAO and the
     * bound query.
     */
    @Override
    public final Observable observeEventsByStatus() {
        final String _sql = "SELECT * FROM videoevent WHERE status = ?";
        int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // The status is a fixed value, bound as a long into the single placeholder.
        final Integer _status = 5;
        if (_status == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _status.intValue());
        }
        return RxRoom.createObservable(this.database, true, new String[]{"videoevent"}, new VideoEventsCallable(this, _statement));
    }

    /**
     * Streams all videos of a conversation, newest timestamp first, each with its details, as a
     * Flowable that re-queries whenever any of the six listed tables changes.
     */
    @Override
    public final Flowable<List<VideoWithDetails>> observeVideosInConversation(String conversationId) {
        final String _sql = "SELECT * FROM videos WHERE conversation_id = ? ORDER BY timestamp DESC";
        int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        final RoomDatabase _database = this.database;
        // Same table list as observeReceivedVideos, since both read the same relations through the
        // same loaders.
        final String[] _tableNames = new String[]{"video_status","participant","conversation_status","conversation","video_uploads","videos"};
        final Callable<List<VideoWithDetails>> _callable = new Callable<List<VideoWithDetails>>() {
            @Override
            public List<VideoWithDetails> call() throws Exception {
                // Same two-pass build as observeReceivedVideos, inside one transaction so the
                // relations match the video rows.
                database.beginTransaction();
                try {
                    final Cursor c = DBUtil.query(database, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(c, "video_id");
                        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(c, "message_id");
                        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(c, "conversation_id");
                        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(c, "author_id");
                        final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(c, "direction");
                        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(c, "timestamp");
                        final int _cursorIndexOfVideoUri = CursorUtil.getColumnIndexOrThrow(c, "video_uri");
                        final int _cursorIndexOfThumbUri = CursorUtil.getColumnIndexOrThrow(c, "thumb_uri");
                        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(c, "latitude");
                        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(c, "longitude");
                        final int _cursorIndexOfUploadSessionId = CursorUtil.getColumnIndexOrThrow(c, "upload_session_id");
                        final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(c, "media_type");
                        final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(c, "to_be_deleted");
                        final ArrayMap<String, ArrayList<VideoStatusEntity>> _collectionVideoStatus = new ArrayMap<String, ArrayList<VideoStatusEntity>>();
                        final ArrayMap<String, ConversationState> _collectionConversation = new ArrayMap<String, ConversationState>();
                        final ArrayMap<String, MediaRecord> _collectionVideoUpload = new ArrayMap<String, MediaRecord>();
                        // Key collection does not disturb the final order: the cursor is rewound
                        // and walked again from the first row.
                        while (c.moveToNext()) {
                            if (!c.isNull(_cursorIndexOfVideoId)) {
                                final String _tmpKey = c.getString(_cursorIndexOfVideoId);
                                ArrayList<VideoStatusEntity> _tmpVideoStatusCollection = _collectionVideoStatus.getOrDefault(_tmpKey, null);
                                if (_tmpVideoStatusCollection == null) {
                                    _tmpVideoStatusCollection = new ArrayList<VideoStatusEntity>();
                                    _collectionVideoStatus.put(_tmpKey, _tmpVideoStatusCollection);
                                }
                            }
                            if (!c.isNull(_cursorIndexOfConversationId)) {
                                final String _tmpKey_1 = c.getString(_cursorIndexOfConversationId);
                                _collectionConversation.put(_tmpKey_1, null);
                            }
                            if (!c.isNull(_cursorIndexOfUploadSessionId)) {
                                final String _tmpKey_2 = c.getString(_cursorIndexOfUploadSessionId);
                                _collectionVideoUpload.put(_tmpKey_2, null);
                            }
                        }
                        c.moveToPosition(-1);
                        loadVideoStatuses(_collectionVideoStatus);
                        loadConversations(_collectionConversation);
                        loadVideoUploads(_collectionVideoUpload);
                        // Items are appended in cursor order, which keeps the newest-first order
                        // from the SQL.
                        final List<VideoWithDetails> _result = new ArrayList<>(c.getCount());
                        while (c.moveToNext()) {
                            final VideoWithDetails _item;
                            final VideoEntity _tmpVideoEntity;
                            if (! (c.isNull(_cursorIndexOfId) && c.isNull(_cursorIndexOfVideoId) && c.isNull(_cursorIndexOfMessageId) && c.isNull(_cursorIndexOfConversationId) && c.isNull(_cursorIndexOfAuthorId) && c.isNull(_cursorIndexOfDirection) && c.isNull(_cursorIndexOfTimestamp) && c.isNull(_cursorIndexOfVideoUri) && c.isNull(_cursorIndexOfThumbUri) && c.isNull(_cursorIndexOfLatitude) && c.isNull(_cursorIndexOfLongitude) && c.isNull(_cursorIndexOfUploadSessionId) && c.isNull(_cursorIndexOfMediaType) && c.isNull(_cursorIndexOfToBeDeleted))) {
                                final String _tmpVideoId;
                                if (c.isNull(_cursorIndexOfVideoId)) {
                                    _tmpVideoId = null;
                                } else {
                                    _tmpVideoId = c.getString(_cursorIndexOfVideoId);
                                }
                                final String _tmpMessageId;
                                if (c.isNull(_cursorIndexOfMessageId)) {
                                    _tmpMessageId = null;
                                } else {
                                    _tmpMessageId = c.getString(_cursorIndexOfMessageId);
                                }
                                final String _tmpConversationId;
                                if (c.isNull(_cursorIndexOfConversationId)) {
                                    _tmpConversationId = null;
                                } else {
                                    _tmpConversationId = c.getString(_cursorIndexOfConversationId);
                                }
                                final String _tmpAuthorId;
                                if (c.isNull(_cursorIndexOfAuthorId)) {
                                    _tmpAuthorId = null;
                                } else {
                                    _tmpAuthorId = c.getString(_cursorIndexOfAuthorId);
                                }
                                final String _tmpDirection;
                                if (c.isNull(_cursorIndexOfDirection)) {
                                    _tmpDirection = null;
                                } else {
                                    _tmpDirection = c.getString(_cursorIndexOfDirection);
                                }
                                final DateTime _tmpTimestamp;
                                final String _tmp;
                                if (c.isNull(_cursorIndexOfTimestamp)) {
                                    _tmp = null;
                                } else {
                                    _tmp = c.getString(_cursorIndexOfTimestamp);
                                }
                                _tmpTimestamp = typeConverters.toDateTime(_tmp);
                                final Uri _tmpVideoUri;
                                final String _tmp_1;
                                if (c.isNull(_cursorIndexOfVideoUri)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = c.getString(_cursorIndexOfVideoUri);
                                }
                                _tmpVideoUri = typeConverters.toUri(_tmp_1);
                                final Uri _tmpThumbUri;
                                final String _tmp_2;
                                if (c.isNull(_cursorIndexOfThumbUri)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = c.getString(_cursorIndexOfThumbUri);
                                }
                                _tmpThumbUri = typeConverters.toUri(_tmp_2);
                                final MessageKind _tmpMediaType;
                                final String _tmp_3;
                                if (c.isNull(_cursorIndexOfMediaType)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = c.getString(_cursorIndexOfMediaType);
                                }
                                _tmpMediaType = enumConverters.toMediaType(_tmp_3);
                                final DateTime _tmpToBeDeleted;
                                final String _tmp_4;
                                if (c.isNull(_cursorIndexOfToBeDeleted)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = c.getString(_cursorIndexOfToBeDeleted);
                                }
                                _tmpToBeDeleted = typeConverters.toDateTime(_tmp_4);
                                _tmpVideoEntity = new VideoEntity(_tmpVideoId, _tmpMessageId, _tmpConversationId, _tmpAuthorId, _tmpDirection, _tmpTimestamp, _tmpVideoUri, _tmpThumbUri, _tmpMediaType, _tmpToBeDeleted);
                                final long _tmpId;
                                _tmpId = c.getLong(_cursorIndexOfId);
                                _tmpVideoEntity.id = _tmpId;
                                if (c.isNull(_cursorIndexOfLatitude)) {
                                    _tmpVideoEntity.latitude = null;
                                } else {
                                    _tmpVideoEntity.latitude = c.getDouble(_cursorIndexOfLatitude);
                                }
                                if (c.isNull(_cursorIndexOfLongitude)) {
                                    _tmpVideoEntity.longitude = null;
                                } else {
                                    _tmpVideoEntity.longitude = c.getDouble(_cursorIndexOfLongitude);
                                }
                                final UUID _tmpUploadSessionId;
                                final String _tmp_5;
                                if (c.isNull(_cursorIndexOfUploadSessionId)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = c.getString(_cursorIndexOfUploadSessionId);
                                }
                                _tmpUploadSessionId = typeConverters.toUuid(_tmp_5);
                                _tmpVideoEntity.sessionId = _tmpUploadSessionId;
                            } else {
                                _tmpVideoEntity = null;
                            }
                            final ArrayList<VideoStatusEntity> _tmpVideoStatusCollection_1;
                            if (!c.isNull(_cursorIndexOfVideoId)) {
                                final String _tmpKey_3 = c.getString(_cursorIndexOfVideoId);
                                _tmpVideoStatusCollection_1 = _collectionVideoStatus.getOrDefault(_tmpKey_3, null);
                            } else {
                                _tmpVideoStatusCollection_1 = null;
                            }
                            // Empty list when the video id is NULL or had no status rows.
                            final ArrayList<VideoStatusEntity> _tmpVideoStatusCollection_2 = _tmpVideoStatusCollection_1 == null ? new ArrayList<VideoStatusEntity>() : _tmpVideoStatusCollection_1;
                            final ConversationState _tmpConversationStateCollection;
                            if (!c.isNull(_cursorIndexOfConversationId)) {
                                final String _tmpKey_4 = c.getString(_cursorIndexOfConversationId);
                                _tmpConversationStateCollection = _collectionConversation.getOrDefault(_tmpKey_4, null);
                            } else {
                                _tmpConversationStateCollection = null;
                            }
                            final MediaRecord _tmpMediaRecordCollection;
                            if (!c.isNull(_cursorIndexOfUploadSessionId)) {
                                final String _tmpKey_5 = c.getString(_cursorIndexOfUploadSessionId);
                                _tmpMediaRecordCollection = _collectionVideoUpload.getOrDefault(_tmpKey_5, null);
                            } else {
                                _tmpMediaRecordCollection = null;
                            }
                            _item = new VideoWithDetails();
                            _item.video = _tmpVideoEntity;
                            _item.statuses = _tmpVideoStatusCollection_2;
                            _item.conversation = _tmpConversationStateCollection;
                            _item.upload = _tmpMediaRecordCollection;
                            _result.add(_item);
                        }
                        // The whole list is built before the transaction is marked successful and
                        // ended.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        c.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        };
        // Stream that re-runs the query on the transaction executor whenever one of the listed
        // tables changes.
        return RxRoom.createFlowable(_database, true, _tableNames, _callable);
    }

    /**
     * Streams videoevent rows with syncState 'PENDING' and status at least 3 as plain event
     * entities with no relations; it re-runs whenever videoevent changes.
     */
    @Override
    public final Observable<List<VideoEventEntity>> observePendingEvents() {
        final String _sql = "SELECT * FROM videoevent WHERE syncState = 'PENDING' AND status >= 3";
        int _argCount = 0;
        // No arguments, so the pooled query is acquired for zero arguments and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        return RxRoom.createObservable(this.database, true, new String[]{"videoevent"}, new Callable<List<VideoEventEntity>>() {
            @Override
            public List<VideoEventEntity> call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor c = DBUtil.query(database, _statement, false);
                    try {
                        // videoevent uses camelCase column names; a missing name throws
                        // IllegalArgumentException here before any row is read.
                        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(c, "authorId");
                        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(c, "videoId");
                        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(c, "conversationId");
                        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(c, "syncState");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(c, "status");
                        final int _cursorIndexOfStatusConversationId = CursorUtil.getColumnIndexOrThrow(c, "statusConversationId");
                        final List<VideoEventEntity> _result = new ArrayList<>(c.getCount());
                        while (c.moveToNext()) {
                            final VideoEventEntity _item;
                            _item = new VideoEventEntity();
                            // The author column is read but not kept on the entity.
                            if (!c.isNull(_cursorIndexOfAuthorId)) {
                                c.getString(_cursorIndexOfAuthorId);
                            }
                            final String _tmpVideoId;
                            if (c.isNull(_cursorIndexOfVideoId)) {
                                _tmpVideoId = null;
                            } else {
                                _tmpVideoId = c.getString(_cursorIndexOfVideoId);
                            }
                            _item.videoId = _tmpVideoId;
                            final String _tmpConversationId;
                            if (c.isNull(_cursorIndexOfConversationId)) {
                                _tmpConversationId = null;
                            } else {
                                _tmpConversationId = c.getString(_cursorIndexOfConversationId);
                            }
                            _item.conversationId = _tmpConversationId;
                            final TaskState _tmpSyncState;
                            final String _tmp;
                            if (c.isNull(_cursorIndexOfSyncState)) {
                                _tmp = null;
                            } else {
                                _tmp = c.getString(_cursorIndexOfSyncState);
                            }
                            // syncState text is turned back into a TaskState by the enum
                            // converter.
                            _tmpSyncState = enumConverters.toTaskState(_tmp);
                            _item.syncState = _tmpSyncState;
                            final UploadStatus _tmpStatus;
                            final Integer _tmp_1;
                            // status is read into an Integer so a NULL column reaches
                            // toUploadStatus as null rather than as 0.
                            if (c.isNull(_cursorIndexOfStatus)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = c.getInt(_cursorIndexOfStatus);
                            }
                            _tmpStatus = enumConverters.toUploadStatus(_tmp_1);
                            _item.status = _tmpStatus;
                            // The status conversation column is read but not kept on the entity.
                            if (!c.isNull(_cursorIndexOfStatusConversationId)) {
                                c.getString(_cursorIndexOfStatusConversationId);
                            }
                            // Each row yields one entity; an empty result gives an empty list,
                            // which the stream still emits.
                            _result.add(_item);
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        c.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * One-time list of all 'PENDING' videoevent rows whatever their status, unlike
     * observePendingEvents, which also requires status of at least 3. The row mapping is the same
     * as there, and an empty table gives an empty list.
     */
    @Override
    public final Single<List<VideoEventEntity>> getPendingEvents() {
        final String _sql = "SELECT * FROM videoevent WHERE syncState = 'PENDING'";
        int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // createSingle watches no tables and emits once per subscription.
        return RxRoom.createSingle(new Callable<List<VideoEventEntity>>() {
            @Override
            public List<VideoEventEntity> call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor c = DBUtil.query(database, _statement, false);
                    try {
                        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(c, "authorId");
                        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(c, "videoId");
                        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(c, "conversationId");
                        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(c, "syncState");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(c, "status");
                        final int _cursorIndexOfStatusConversationId = CursorUtil.getColumnIndexOrThrow(c, "statusConversationId");
                        final List<VideoEventEntity> _result = new ArrayList<>(c.getCount());
                        while (c.moveToNext()) {
                            final VideoEventEntity _item;
                            _item = new VideoEventEntity();
                            // The author column is read but not kept on the entity.
                            if (!c.isNull(_cursorIndexOfAuthorId)) {
                                c.getString(_cursorIndexOfAuthorId);
                            }
                            final String _tmpVideoId;
                            if (c.isNull(_cursorIndexOfVideoId)) {
                                _tmpVideoId = null;
                            } else {
                                _tmpVideoId = c.getString(_cursorIndexOfVideoId);
                            }
                            _item.videoId = _tmpVideoId;
                            final String _tmpConversationId;
                            if (c.isNull(_cursorIndexOfConversationId)) {
                                _tmpConversationId = null;
                            } else {
                                _tmpConversationId = c.getString(_cursorIndexOfConversationId);
                            }
                            _item.conversationId = _tmpConversationId;
                            final TaskState _tmpSyncState;
                            final String _tmp;
                            if (c.isNull(_cursorIndexOfSyncState)) {
                                _tmp = null;
                            } else {
                                _tmp = c.getString(_cursorIndexOfSyncState);
                            }
                            _tmpSyncState = enumConverters.toTaskState(_tmp);
                            _item.syncState = _tmpSyncState;
                            final UploadStatus _tmpStatus;
                            final Integer _tmp_1;
                            if (c.isNull(_cursorIndexOfStatus)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = c.getInt(_cursorIndexOfStatus);
                            }
                            _tmpStatus = enumConverters.toUploadStatus(_tmp_1);
                            _item.status = _tmpStatus;
                            // The status conversation column is read but not kept on the entity.
                            if (!c.isNull(_cursorIndexOfStatusConversationId)) {
                                c.getString(_cursorIndexOfStatusConversationId);
                            }
                            _result.add(_item);
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        c.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Fills the lists in _map with the video_status rows whose video_id is a key. The lists are
     * changed in place and the map's values are never replaced, so the callers keep using the same
     * list objects they stored before calling.
     */
    public final void loadVideoStatuses(final ArrayMap<String, ArrayList<VideoStatusEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys no query is built, so an IN clause with zero placeholders never reaches
        // SQLite.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Keys are queried in chunks of at most 999 bind arguments.
        if (_map.size() > 999) {
            // Each chunk holds the same list objects as _map, so the recursive call adds rows
            // straight into the caller's lists and nothing is copied back. Example: with _map.size() at
            // 2,100 the recursion gets chunks of 999, 999 and 102 entries.
            ArrayMap<String, ArrayList<VideoStatusEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<VideoStatusEntity>>(999);
            int _tmpIndex = 0;
            final int _limit = _map.size();
            int _tmpIndex_1 = 0;
            while (_tmpIndex_1 < _limit) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex_1), _map.valueAt(_tmpIndex_1));
                if (++_tmpIndex == 999) {
                    loadVideoStatuses(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<VideoStatusEntity>>(999);
                    _tmpIndex = 0;
                }
                ++_tmpIndex_1;
            }
            // Sends the last, partial chunk; when the size is an exact multiple of 999 the counter
            // is back at 0 here and nothing more is sent. Example: 1,998 keys make two full chunks
            // and no tail.
            if (_tmpIndex > 0) {
                loadVideoStatuses(_tmpInnerMap);
            }
            return;
        }
        // Builds one IN list with one placeholder per key; for three keys the SQL ends in IN
        // (?,?,?).
        StringBuilder _stringBuilder = new StringBuilder();
        final String _sql = "SELECT `video_id`,`author_id`,`state`,`direction`,`created_at`,`updated_at`,`status`,`conversation_id` FROM `video_status` WHERE `video_id` IN (";
        _stringBuilder.append(_sql);
        final int _argCount = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _argCount);
        _stringBuilder.append(")");
        final String _stmt = _stringBuilder.toString();
        // No fixed arguments precede the list, so the argument count equals the key count.
        final int _argIndex = 0 + _argCount;
        final RoomSQLiteQuery _stmt_1 = RoomSQLiteQuery.acquire(_stmt, _argIndex);
        int _argIndex_1 = 1;
        // Keys are bound in key-set order starting at position 1; for IN the order does not
        // matter, only that each key fills one placeholder.
        Iterator<String> it = __mapKeySet.iterator();
        while (it.hasNext()) {
            final String _item = it.next();
            if (_item == null) {
                _stmt_1.bindNull(_argIndex_1);
            } else {
                _stmt_1.bindString(_argIndex_1, _item);
            }
            _argIndex_1++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt_1, false);
        try {
            // If the result has no video_id column the method returns and the lists stay empty;
            // the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "video_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions follow the order of the SELECT list above, so editing that list
            // means renumbering these constants.
            final int _cursorIndexOfVideoId = 0;
            final int _cursorIndexOfAuthorId = 1;
            final int _cursorIndexOfState = 2;
            final int _cursorIndexOfDirection = 3;
            final int _cursorIndexOfCreatedAt = 4;
            final int _cursorIndexOfUpdatedAt = 5;
            final int _cursorIndexOfStatus = 6;
            final int _cursorIndexOfConversationId = 7;
            while (_cursor.moveToNext()) {
                // Rows are matched back to their list by video_id; a NULL key or a key with no
                // list in _map is skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<VideoStatusEntity> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation == null) {
                    continue;
                }
                final VideoStatusEntity _item_1;
                final String _tmpVideoId;
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                }
                final String _tmpAuthorId;
                if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                    _tmpAuthorId = null;
                } else {
                    _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                }
                final TaskState _tmpState;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfState);
                }
                _tmpState = enumConverters.toTaskState(_tmp);
                final Author _tmpDirection;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDirection);
                }
                // The status row's direction text is read as an Author value, unlike the videos
                // readers, which keep direction as a String.
                _tmpDirection = Author.fromValue(_tmp_1);
                final DateTime _tmpCreatedAt;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = typeConverters.toDateTime(_tmp_2);
                final DateTime _tmpUpdatedAt;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                _tmpUpdatedAt = typeConverters.toDateTime(_tmp_3);
                final UploadStatus _tmpStatus;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfStatus);
                }
                _tmpStatus = enumConverters.toUploadStatus(_tmp_4);
                final String _tmpConversationId;
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _tmpConversationId = null;
                } else {
                    _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                }
                // Constructor order differs from the SELECT order: the conversation id comes
                // third, before state and direction.
                _item_1 = new VideoStatusEntity(_tmpVideoId, _tmpAuthorId, _tmpConversationId, _tmpState, _tmpDirection, _tmpCreatedAt, _tmpUpdatedAt, _tmpStatus);
                // Appending to the shared list makes the status visible through the caller's map
                // and through every item that already holds that list.
                _tmpRelation.add(_item_1);
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each null placeholder in _map with a ConversationState holding the conversation
     * row, its participants and its status row. Keys with no conversation row keep their null
     * value, which callers pass on as a missing conversation.
     */
    public final void loadConversations(final ArrayMap<String, ConversationState> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Chunks copy keys only, with null values. Because this loader replaces values instead of
        // changing them, each filled chunk is copied back with putAll. Example: 1,500 keys give
        // chunks of 999 and 501, each merged back before the next one is built.
        if (_map.size() > 999) {
            ArrayMap<String, ConversationState> _tmpInnerMap = new ArrayMap<String, ConversationState>(999);
            int _tmpIndex = 0;
            final int _limit = _map.size();
            int _tmpIndex_1 = 0;
            while (_tmpIndex_1 < _limit) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex_1), null);
                if (++_tmpIndex == 999) {
                    loadConversations(_tmpInnerMap);
                    // putAll writes every key of the chunk, filled or still null, back over the
                    // same key in _map.
                    _map.putAll((Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ConversationState>(999);
                    _tmpIndex = 0;
                }
                ++_tmpIndex_1;
            }
            if (_tmpIndex > 0) {
                loadConversations(_tmpInnerMap);
                _map.putAll((Map) _tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // The SELECT order fixes the positions read below: id 0, name 1, mute 2, status 3, type 4,
        // created_at 5, updated_at 6.
        final String _sql = "SELECT `id`,`name`,`mute`,`status`,`type`,`created_at`,`updated_at` FROM `conversation` WHERE `id` IN (";
        _stringBuilder.append(_sql);
        final int _argCount = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _argCount);
        _stringBuilder.append(")");
        final String _stmt = _stringBuilder.toString();
        final int _argIndex = 0 + _argCount;
        final RoomSQLiteQuery _stmt_1 = RoomSQLiteQuery.acquire(_stmt, _argIndex);
        int _argIndex_1 = 1;
        Iterator<String> it = __mapKeySet.iterator();
        while (it.hasNext()) {
            final String _item = it.next();
            if (_item == null) {
                _stmt_1.bindNull(_argIndex_1);
            } else {
                _stmt_1.bindString(_argIndex_1, _item);
            }
            _argIndex_1++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt_1, true);
        try {
            // The key column is found by name and compared with _map keys; if the result lacks it,
            // the placeholders all stay null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Second-level relations: participants as lists and conversation status as null
            // placeholders, both keyed by column 0, which is the conversation id.
            final ArrayMap<String, ArrayList<ParticipantEntity>> _collectionParticipant = new ArrayMap<String, ArrayList<ParticipantEntity>>();
            final ArrayMap<String, ConversationStatusEntity> _collectionConversationStatus = new ArrayMap<String, ConversationStatusEntity>();
            while (_cursor.moveToNext()) {
                // Duplicate ids collapse to one key, so each conversation's participants and
                // status are queried once.
                if (!_cursor.isNull(0)) {
                    final String _tmpKey = _cursor.getString(0);
                    ArrayList<ParticipantEntity> _tmpParticipantCollection = _collectionParticipant.getOrDefault(_tmpKey, null);
                    if (_tmpParticipantCollection == null) {
                        _tmpParticipantCollection = new ArrayList<ParticipantEntity>();
                        _collectionParticipant.put(_tmpKey, _tmpParticipantCollection);
                    }
                }
                if (!_cursor.isNull(0)) {
                    final String _tmpKey_1 = _cursor.getString(0);
                    _collectionConversationStatus.put(_tmpKey_1, null);
                }
            }
            // Rewind, load both second-level maps, then walk the rows again to build the states.
            _cursor.moveToPosition(-1);
            loadParticipants(_collectionParticipant);
            loadConversationStatuses(_collectionConversationStatus);
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
                    // Only ids the caller asked for are filled; containsKey is true for a key
                    // whose value is still the null placeholder.
                    if (_map.containsKey(_tmpKey_2)) {
                        final SubscriptionInfo _tmpSubscription;
                        // SubscriptionInfo is built unless all seven columns are NULL.
                        if (! (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6))) {
                            final String _tmpId;
                            if (_cursor.isNull(0)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(0);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(1)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(1);
                            }
                            final boolean _tmpMute;
                            // mute is stored as an integer; any non-zero value reads as true, 0 as
                            // false.
                            _tmpMute = _cursor.getInt(2) != 0;
                            final ConversationStatus _tmpStatus;
                            final String _tmp;
                            if (_cursor.isNull(3)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(3);
                            }
                            // Status and type text go through the enums' own fromValue and
                            // fromWireValue instead of the shared converters.
                            _tmpStatus = ConversationStatus.fromValue(_tmp);
                            final ConversationType _tmpType;
                            final String _tmp_1;
                            if (_cursor.isNull(4)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(4);
                            }
                            _tmpType = ConversationType.fromWireValue(_tmp_1);
                            final DateTime _tmpCreatedAt;
                            final String _tmp_2;
                            if (_cursor.isNull(5)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(5);
                            }
                            _tmpCreatedAt = typeConverters.toDateTime(_tmp_2);
                            final DateTime _tmpUpdatedAt;
                            final String _tmp_3;
                            if (_cursor.isNull(6)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(6);
                            }
                            _tmpUpdatedAt = typeConverters.toDateTime(_tmp_3);
                            _tmpSubscription = new SubscriptionInfo(_tmpId, _tmpName, _tmpMute, _tmpStatus, _tmpType, _tmpCreatedAt, _tmpUpdatedAt);
                        } else {
                            _tmpSubscription = null;
                        }
                        final ArrayList<ParticipantEntity> _tmpParticipantCollection_1;
                        if (!_cursor.isNull(0)) {
                            final String _tmpKey_3 = _cursor.getString(0);
                            _tmpParticipantCollection_1 = _collectionParticipant.getOrDefault(_tmpKey_3, null);
                        } else {
                            _tmpParticipantCollection_1 = null;
                        }
                        // Participants default to an empty list, so a conversation with no
                        // participant rows still gets a non-null list.
                        final ArrayList<ParticipantEntity> _tmpParticipantCollection_2 = _tmpParticipantCollection_1 == null ? new ArrayList<ParticipantEntity>() : _tmpParticipantCollection_1;
                        final ConversationStatusEntity _tmpConversationStatusCollection;
                        if (!_cursor.isNull(0)) {
                            final String _tmpKey_4 = _cursor.getString(0);
                            // Null when the conversation has no conversation_status row; the
                            // state's status field is then null.
                            _tmpConversationStatusCollection = _collectionConversationStatus.getOrDefault(_tmpKey_4, null);
                        } else {
                            _tmpConversationStatusCollection = null;
                        }
                        final ConversationState _item_1 = new ConversationState();
                        _item_1.conversation = _tmpSubscription;
                        _item_1.participants = _tmpParticipantCollection_2;
                        _item_1.status = _tmpConversationStatusCollection;
                        // Overwrites the placeholder for this id; if two rows carried the same id,
                        // the later one would be kept.
                        _map.put(_tmpKey_2, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces null placeholders keyed by upload session id with a MediaRecord built from the
     * matching video_uploads row; sessions with no row keep null.
     */
    public final void loadVideoUploads(final ArrayMap<String, MediaRecord> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Same copy-back chunking as loadConversations, since values are replaced rather than
        // changed in place.
        if (_map.size() > 999) {
            ArrayMap<String, MediaRecord> _tmpInnerMap = new ArrayMap<String, MediaRecord>(999);
            int _tmpIndex = 0;
            final int _limit = _map.size();
            int _tmpIndex_1 = 0;
            while (_tmpIndex_1 < _limit) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex_1), null);
                if (++_tmpIndex == 999) {
                    loadVideoUploads(_tmpInnerMap);
                    _map.putAll((Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, MediaRecord>(999);
                    _tmpIndex = 0;
                }
                ++_tmpIndex_1;
            }
            if (_tmpIndex > 0) {
                loadVideoUploads(_tmpInnerMap);
                _map.putAll((Map) _tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        final String _sql = "SELECT `id`,`conversation_id`,`invitees`,`timestamp`,`file`,`thumb_uri`,`latitude`,`longitude`,`upload_session_id`,`is_completed`,`is_failed` FROM `video_uploads` WHERE `upload_session_id` IN (";
        _stringBuilder.append(_sql);
        final int _argCount = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _argCount);
        _stringBuilder.append(")");
        final String _stmt = _stringBuilder.toString();
        final int _argIndex = 0 + _argCount;
        final RoomSQLiteQuery _stmt_1 = RoomSQLiteQuery.acquire(_stmt, _argIndex);
        int _argIndex_1 = 1;
        Iterator<String> it = __mapKeySet.iterator();
        while (it.hasNext()) {
            final String _item = it.next();
            if (_item == null) {
                _stmt_1.bindNull(_argIndex_1);
            } else {
                _stmt_1.bindString(_argIndex_1, _item);
            }
            _argIndex_1++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt_1, false);
        try {
            // Rows are matched by upload_session_id text, the same string the videos readers used
            // as the key in their first pass.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "upload_session_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions follow the SELECT list; the id column at position 0 is read with getInt
            // into the record's index field below.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfConversationId = 1;
            final int _cursorIndexOfInvitees = 2;
            final int _cursorIndexOfTimestamp = 3;
            final int _cursorIndexOfFile = 4;
            final int _cursorIndexOfThumbUri = 5;
            final int _cursorIndexOfLatitude = 6;
            final int _cursorIndexOfLongitude = 7;
            final int _cursorIndexOfUploadSessionId = 8;
            final int _cursorIndexOfIsCompleted = 9;
            final int _cursorIndexOfIsFailed = 10;
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    if (_map.containsKey(_tmpKey)) {
                        final MediaRecord _item_1;
                        final String _tmpConversationId;
                        if (_cursor.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null;
                        } else {
                            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                        }
                        final DateTime _tmpTimestamp;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTimestamp);
                        }
                        _tmpTimestamp = typeConverters.toDateTime(_tmp);
                        final File _tmpFile;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfFile)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfFile);
                        }
                        // The file column text becomes a File through stringToFile, while
                        // thumb_uri stays a plain String here, unlike the Uri the videos readers
                        // produce.
                        _tmpFile = typeConverters.stringToFile(_tmp_1);
                        final String _tmpThumb;
                        if (_cursor.isNull(_cursorIndexOfThumbUri)) {
                            _tmpThumb = null;
                        } else {
                            _tmpThumb = _cursor.getString(_cursorIndexOfThumbUri);
                        }
                        final UUID _tmpId;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfUploadSessionId)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfUploadSessionId);
                        }
                        // The session id text is parsed back to a UUID and passed to the
                        // constructor as its fifth argument.
                        _tmpId = typeConverters.toUuid(_tmp_2);
                        final boolean _tmpIsCompleted;
                        // is_completed is an integer flag; non-zero reads as true.
                        _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                        _item_1 = new MediaRecord(_tmpConversationId, _tmpTimestamp, _tmpFile, _tmpThumb, _tmpId, _tmpIsCompleted);
                        final int _tmpId_1;
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
                        _item_1.index = _tmpId_1;
                        // The invitees column is copied into the record's mimeType field, as text
                        // or null.
                        if (_cursor.isNull(_cursorIndexOfInvitees)) {
                            _item_1.mimeType = null;
                        } else {
                            _item_1.mimeType = _cursor.getString(_cursorIndexOfInvitees);
                        }
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _item_1.latitude = null;
                        } else {
                            _item_1.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _item_1.longitude = null;
                        } else {
                            _item_1.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        final boolean _tmpIsFailed;
                        // is_failed is read the same way as is_completed and assigned to the
                        // record's uploaded field.
                        _tmpIsFailed = _cursor.getInt(_cursorIndexOfIsFailed) != 0;
                        _item_1.uploaded = _tmpIsFailed;
                        // If several upload rows share a session id, each put overwrites the
                        // previous one, so the last row read wins.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces null placeholders keyed by conversation id with a ConversationStatusEntity.
     * loadConversations calls it while its own cursor is open, inside the transaction opened by
     * the detail readers.
     */
    public final void loadConversationStatuses(final ArrayMap<String, ConversationStatusEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Copy-back chunking as in loadConversations, because values here are replaced, not
        // changed.
        if (_map.size() > 999) {
            ArrayMap<String, ConversationStatusEntity> _tmpInnerMap = new ArrayMap<String, ConversationStatusEntity>(999);
            int _tmpIndex = 0;
            final int _limit = _map.size();
            int _tmpIndex_1 = 0;
            while (_tmpIndex_1 < _limit) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex_1), null);
                if (++_tmpIndex == 999) {
                    loadConversationStatuses(_tmpInnerMap);
                    _map.putAll((Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ConversationStatusEntity>(999);
                    _tmpIndex = 0;
                }
                ++_tmpIndex_1;
            }
            if (_tmpIndex > 0) {
                loadConversationStatuses(_tmpInnerMap);
                _map.putAll((Map) _tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        final String _sql = "SELECT `conversation_id`,`mute`,`unwatched`,`content_state` FROM `conversation_status` WHERE `conversation_id` IN (";
        _stringBuilder.append(_sql);
        final int _argCount = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _argCount);
        _stringBuilder.append(")");
        final String _stmt = _stringBuilder.toString();
        final int _argIndex = 0 + _argCount;
        final RoomSQLiteQuery _stmt_1 = RoomSQLiteQuery.acquire(_stmt, _argIndex);
        int _argIndex_1 = 1;
        Iterator<String> it = __mapKeySet.iterator();
        while (it.hasNext()) {
            final String _item = it.next();
            if (_item == null) {
                _stmt_1.bindNull(_argIndex_1);
            } else {
                _stmt_1.bindString(_argIndex_1, _item);
            }
            _argIndex_1++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt_1, false);
        try {
            // Without a conversation_id column in the result the method returns and all
            // placeholders stay null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "conversation_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfConversationId = 0;
            final int _cursorIndexOfMute = 1;
            final int _cursorIndexOfUnwatched = 2;
            final int _cursorIndexOfContentState = 3;
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    if (_map.containsKey(_tmpKey)) {
                        final ConversationStatusEntity _item_1;
                        final String _tmpConversationId;
                        if (_cursor.isNull(_cursorIndexOfConversationId)) {
                            _tmpConversationId = null;
                        } else {
                            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                        }
                        final int _tmpContentState;
                        final int _tmp;
                        // content_state is read as an int without a NULL check and mapped by
                        // toContentState to the int the entity stores.
                        _tmp = _cursor.getInt(_cursorIndexOfContentState);
                        _tmpContentState = enumConverters.toContentState(_tmp);
                        _item_1 = new ConversationStatusEntity(_tmpConversationId, _tmpContentState);
                        final boolean _tmpMute;
                        // mute and unwatched are set after construction; unwatched is the raw
                        // integer from the row.
                        _tmpMute = _cursor.getInt(_cursorIndexOfMute) != 0;
                        _item_1.mute = _tmpMute;
                        final int _tmpUnwatched;
                        _tmpUnwatched = _cursor.getInt(_cursorIndexOfUnwatched);
                        _item_1.unwatched = _tmpUnwatched;
                        // With several status rows for one conversation, the last row read
                        // replaces the earlier ones.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends participant rows to the list kept for their conversation id. Like loadVideoStatuses
     * it changes shared lists, so chunks share the list objects of _map and nothing has to be
     * copied back.
     */
    public final void loadParticipants(final ArrayMap<String, ArrayList<ParticipantEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Example: 1,200 conversation keys are queried as 999 and then 201, each chunk appending
        // into the original lists.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<ParticipantEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ParticipantEntity>>(999);
            int _tmpIndex = 0;
            final int _limit = _map.size();
            int _tmpIndex_1 = 0;
            while (_tmpIndex_1 < _limit) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex_1), _map.valueAt(_tmpIndex_1));
                if (++_tmpIndex == 999) {
                    loadParticipants(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<ParticipantEntity>>(999);
                    _tmpIndex = 0;
                }
                ++_tmpIndex_1;
            }
            if (_tmpIndex > 0) {
                loadParticipants(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // The SELECT order fixes the positions below, from user_id at 0 to accepted_at at 9.
        final String _sql = "SELECT `user_id`,`conversation_id`,`phone`,`screen_name`,`phone_name`,`role`,`invite_status`,`subscription_status`,`invited_at`,`accepted_at` FROM `participant` WHERE `conversation_id` IN (";
        _stringBuilder.append(_sql);
        final int _argCount = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _argCount);
        _stringBuilder.append(")");
        final String _stmt = _stringBuilder.toString();
        final int _argIndex = 0 + _argCount;
        final RoomSQLiteQuery _stmt_1 = RoomSQLiteQuery.acquire(_stmt, _argIndex);
        int _argIndex_1 = 1;
        Iterator<String> it = __mapKeySet.iterator();
        while (it.hasNext()) {
            final String _item = it.next();
            if (_item == null) {
                _stmt_1.bindNull(_argIndex_1);
            } else {
                _stmt_1.bindString(_argIndex_1, _item);
            }
            _argIndex_1++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt_1, false);
        try {
            // Participants are matched to conversations by conversation_id; if that column is
            // missing the lists stay empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "conversation_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfConversationId = 1;
            final int _cursorIndexOfPhone = 2;
            final int _cursorIndexOfScreenName = 3;
            final int _cursorIndexOfPhoneName = 4;
            final int _cursorIndexOfRole = 5;
            final int _cursorIndexOfInviteStatus = 6;
            final int _cursorIndexOfSubscriptionStatus = 7;
            final int _cursorIndexOfInvitedAt = 8;
            final int _cursorIndexOfAcceptedAt = 9;
            while (_cursor.moveToNext()) {
                // A row with a NULL conversation_id is skipped, and so is a row whose conversation
                // id has no list.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<ParticipantEntity> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                    if (_tmpRelation == null) {
                        continue;
                    }
                    final ParticipantEntity _item_1;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpConversationId;
                    if (_cursor.isNull(_cursorIndexOfConversationId)) {
                        _tmpConversationId = null;
                    } else {
                        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                    }
                    final PhoneNumber _tmpPhoneNumber;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfPhone)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfPhone);
                    }
                    // The phone text becomes a PhoneNumber through stringToPhone.
                    _tmpPhoneNumber = typeConverters.stringToPhone(_tmp);
                    final String _tmpScreenName;
                    if (_cursor.isNull(_cursorIndexOfScreenName)) {
                        _tmpScreenName = null;
                    } else {
                        _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
                    }
                    final String _tmpPhoneName;
                    if (_cursor.isNull(_cursorIndexOfPhoneName)) {
                        _tmpPhoneName = null;
                    } else {
                        _tmpPhoneName = _cursor.getString(_cursorIndexOfPhoneName);
                    }
                    final int _tmpRole;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfRole)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfRole);
                    }
                    // Role text becomes an int through roleFromString, and invite status text goes
                    // through InviteStatus.fromValue.
                    _tmpRole = enumConverters.roleFromString(_tmp_1);
                    final InviteStatus _tmpInviteStatus;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfInviteStatus)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfInviteStatus);
                    }
                    _tmpInviteStatus = InviteStatus.fromValue(_tmp_2);
                    final DateTime _tmpInvitedAt;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfInvitedAt)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfInvitedAt);
                    }
                    _tmpInvitedAt = typeConverters.toDateTime(_tmp_3);
                    final DateTime _tmpAcceptedAt;
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfAcceptedAt)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfAcceptedAt);
                    }
                    _tmpAcceptedAt = typeConverters.toDateTime(_tmp_4);
                    // Subscription status is not a constructor argument; it is set on the entity
                    // after construction.
                    _item_1 = new ParticipantEntity(_tmpId, _tmpConversationId, _tmpPhoneNumber, _tmpScreenName, _tmpPhoneName, _tmpRole, _tmpInviteStatus, _tmpInvitedAt, _tmpAcceptedAt);
                    final SubscriptionStatus _tmpSubscriptionStatus;
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfSubscriptionStatus)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfSubscriptionStatus);
                    }
                    // The text goes to SubscriptionStatus.valueOf unchanged, so whatever that
                    // method does with a NULL or unknown value applies here, and an exception
                    // would end the whole relation load and the enclosing read.
                    _tmpSubscriptionStatus = SubscriptionStatus.valueOf(_tmp_5);
                    _item_1.subscriptionStatus = _tmpSubscriptionStatus;
                    // Appended to the shared list, so the ConversationState built in
                    // loadConversations sees the participant.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
