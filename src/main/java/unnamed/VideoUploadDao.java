/*
 * Maps MediaRecord objects to rows of the video_uploads table through Room. Each write method runs
 * in its own transaction, and each read method turns cursor rows back into records. The insert and
 * update binders use the same eleven columns in the same order, and every reader rebuilds records
 * with the same column mapping. A change to one column therefore needs the same change in both
 * binders and in all four readers. Converters serves both directions, turning DateTime, File and
 * UUID values into strings and back. Compiled statements are borrowed for each call and handed
 * back afterwards so later calls can reuse them.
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
import io.reactivex.rxjava3.core.Single;

import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

public final class VideoUploadDao extends UploadDaoBase {
    /**
     * Every statement, query and transaction here runs against this one database.
     */
    public final RoomDatabase database;
    /**
     * Writes records with INSERT OR IGNORE; only insert() uses it.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * One instance serves all binders and readers. Its string forms must round-trip, since records
     * are written with fromDateTime, fileToString and fromUuid and read back with toDateTime,
     * stringToFile and toUuid.
     */
    public final Converters converters = new Converters();
    /**
     * Rewrites every column of the row whose id equals the record's index; only update() uses it.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * These shared statements are lent out by acquire(), and each caller hands them back with
     * release() in a finally block so the next call can reuse the compiled statement.
     */
    public final SharedSQLiteStatement markCompletedStatement;
    public final SharedSQLiteStatement deleteCompletedStatement;
    public final SharedSQLiteStatement setFailedStatement;

    public VideoUploadDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound index of 0 into NULL, so a record with index 0 is
                // inserted with a NULL id rather than the value 0. OR IGNORE makes a constraint
                // conflict skip the row instead of failing the statement.
                return "INSERT OR IGNORE INTO `video_uploads` (`id`,`conversation_id`,`invitees`,`timestamp`,`file`,`thumb_uri`,`latitude`,`longitude`,`upload_session_id`,`is_completed`,`is_failed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object item) {
                // Binding follows the column list: index to id, title to conversation_id, mimeType
                // to invitees, createdAt to timestamp, file to file, label to thumb_uri, then
                // latitude and longitude, uuid to upload_session_id, flagged to is_completed and
                // uploaded to is_failed.
                final MediaRecord value = (MediaRecord) item;
                statement.bindLong(1, value.index);
                // Null strings go through bindNull, so the column stores SQL NULL instead of text.
                if (value.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.title);
                }
                if (value.mimeType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.mimeType);
                }
                // A null from the converter stores NULL in timestamp, and toDateTime later
                // receives null for that row.
                final String _tmp = converters.fromDateTime(value.createdAt);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                // The file is stored as the converter's string; the readers hand that same string
                // back to stringToFile.
                final String _tmp_1 = converters.fileToString(value.file);
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                if (value.label == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.label);
                }
                // The coordinates are boxed, so a missing value stays NULL rather than being
                // stored as 0.0.
                if (value.latitude == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, value.latitude);
                }
                if (value.longitude == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, value.longitude);
                }
                // upload_session_id holds the UUID's string form, which the session-id lookups
                // compare against.
                final String _tmp_2 = converters.fromUuid(value.uuid);
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
                // Booleans are stored as integers: true binds 1 and false binds 0, and the readers
                // turn them back with != 0.
                final int _tmp_3 = value.flagged ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                final int _tmp_4 = value.uploaded ? 1 : 0;
                statement.bindLong(11, _tmp_4);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation stop the statement with an error instead
                // of skipping the row. Parameters 1 to 11 set the columns and parameter 12 picks
                // the row, so id is rewritten with its own value.
                return "UPDATE OR ABORT `video_uploads` SET `id` = ?,`conversation_id` = ?,`invitees` = ?,`timestamp` = ?,`file` = ?,`thumb_uri` = ?,`latitude` = ?,`longitude` = ?,`upload_session_id` = ?,`is_completed` = ?,`is_failed` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object item) {
                final MediaRecord value = (MediaRecord) item;
                // Binds the same values in the same order as the insert binder, except that index
                // is bound unchanged here, without nullif.
                statement.bindLong(1, value.index);
                if (value.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.title);
                }
                if (value.mimeType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.mimeType);
                }
                final String _tmp = converters.fromDateTime(value.createdAt);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                final String _tmp_1 = converters.fileToString(value.file);
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                if (value.label == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.label);
                }
                if (value.latitude == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, value.latitude);
                }
                if (value.longitude == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, value.longitude);
                }
                final String _tmp_2 = converters.fromUuid(value.uuid);
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_2);
                }
                final int _tmp_3 = value.flagged ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                final int _tmp_4 = value.uploaded ? 1 : 0;
                statement.bindLong(11, _tmp_4);
                // WHERE `id` = ?
                statement.bindLong(12, value.index);
            }
        };
        this.markCompletedStatement = new SetCompletedStatement(database);
        this.deleteCompletedStatement = new DeleteCompletedStatement(database);
        this.setFailedStatement = new SetFailedStatement(database);
    }

    /**
     * Removes every row whose is_completed is 1 in one transaction. Rows with 0 stay, and with
     * nothing to remove the statement changes no rows and raises no error.
     */
    @Override
    public void deleteCompleted() {
        // Checks that this blocking call is not made from inside a suspending transaction before
        // any work starts.
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after endTransaction in
        // finally, so it goes back even when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = this.deleteCompletedStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Marking success is the last step inside try. If executeUpdateDelete throws, this
            // step is skipped and endTransaction rolls the change back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteCompletedStatement.release(_stmt);
        }
    }

    /**
     * Sets is_failed to 1 when isFailed is true and to 0 otherwise, for the row whose id equals
     * index. For example, updateFailed(true, 7) runs the UPDATE with parameters 1 and 7, and an
     * unknown id changes nothing.
     */
    @Override
    public void updateFailed(final boolean isFailed, final long index) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.setFailedStatement.acquire();
        final int _tmp = isFailed ? 1 : 0;
        // Parameter 1 is the flag and parameter 2 the id, matching the placeholder order in
        // SetFailedStatement's query.
        _stmt.bindLong(1, _tmp);
        _stmt.bindLong(2, index);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.setFailedStatement.release(_stmt);
        }
    }

    /**
     * Sets is_completed to 1 for the row with this id; the int widens to the long that bindLong
     * takes. Afterwards the row matches deleteCompleted and drops out of getIncompleteUploads.
     */
    @Override
    public void markCompleted(final int id) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.markCompletedStatement.acquire();
        _stmt.bindLong(1, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.markCompletedStatement.release(_stmt);
        }
    }

    /**
     * Stores a MediaRecord and returns the row id from insertAndReturnId; any other item type
     * makes the cast throw ClassCastException. When OR IGNORE skips a conflicting row, nothing is
     * stored and the returned value is -1 instead of an id.
     */
    @Override
    public long insert(final Object item) {
        final MediaRecord record = (MediaRecord) item;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.insertAdapter.insertAndReturnId(record);
            this.database.setTransactionSuccessful();
            // Returning inside try still runs finally, so endTransaction commits after
            // setTransactionSuccessful.
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites the row whose id equals the record's index. If no row has that id, nothing changes
     * and no error is raised, and the count from handle is dropped.
     */
    @Override
    public void update(final Object item) {
        final MediaRecord record = (MediaRecord) item;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the base class's upsert inside one transaction, so its writes on this database commit
     * together or roll back together when it throws. Transactions begun inside it on the same
     * database nest in this one, and an inner one ending without success rolls back the whole
     * upsert.
     */
    @Override
    public void upsert(final Object item) {
        final MediaRecord upload = (MediaRecord) item;
        this.database.beginTransaction();
        try {
            super.upsert(upload);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns a Single that lists every row with is_completed 0 as MediaRecord objects. The query
     * runs on the subscribing thread at subscription time, not when this method is called. With no
     * such rows it emits an empty list rather than failing.
     */
    @Override
    public Single<List<MediaRecord>> getIncompleteUploads() {
        // The filter leaves out rows set by markCompleted and rows written with flagged true.
        final String _sql = "SELECT * FROM video_uploads WHERE is_completed = 0";
        // The pooled query takes zero arguments. It is held for the Single's whole life and
        // released only in finalize, so each subscription reuses it.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<MediaRecord>>() {
            @Override
            public List<MediaRecord> call() throws Exception {
                // false asks for the cursor as the query returns it rather than an in-memory copy.
                final Cursor _cursor = DBUtil.query(database, _stmt, false);
                try {
                    // Column positions are looked up by name once per run, before the row loop.
                    // getColumnIndexOrThrow throws IllegalArgumentException if one of the eleven
                    // columns is missing.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
                    final int _cursorIndexOfInvitees = CursorUtil.getColumnIndexOrThrow(_cursor, "invitees");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
                    final int _cursorIndexOfThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_uri");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfUploadSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_session_id");
                    final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
                    final int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_failed");
                    // Sized to the row count so the list does not grow while it fills.
                    final List<MediaRecord> _result = new ArrayList<MediaRecord>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MediaRecord _item;
                        final String _tmpTitle;
                        // conversation_id becomes the title constructor argument, and a NULL
                        // column gives a null title.
                        if (_cursor.isNull(_cursorIndexOfConversationId)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfConversationId);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTimestamp);
                        }
                        // The timestamp text goes through toDateTime; a NULL column reaches the
                        // converter as null.
                        final DateTime _tmpCreatedAt = converters.toDateTime(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfFile)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfFile);
                        }
                        final File _tmpFile;
                        _tmpFile = converters.stringToFile(_tmp_1);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfThumbUri)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfThumbUri);
                        }
                        final String _tmp_2;
                        // upload_session_id is parsed back with toUuid, which receives null for a
                        // NULL column.
                        if (_cursor.isNull(_cursorIndexOfUploadSessionId)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfUploadSessionId);
                        }
                        final UUID _tmpUuid;
                        _tmpUuid = converters.toUuid(_tmp_2);
                        final boolean _tmpFlagged;
                        final int _tmp_3;
                        // Any non-zero is_completed becomes true. Every row here has 0 because of
                        // the filter, so flagged is false for each record in this list.
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCompleted);
                        _tmpFlagged = _tmp_3 != 0;
                        // Six values go through the constructor; index, mimeType, latitude,
                        // longitude and uploaded are set on the new object afterwards.
                        _item = new MediaRecord(_tmpTitle,_tmpCreatedAt,_tmpFile,_tmpLabel,_tmpUuid,_tmpFlagged);
                        _item.index = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfInvitees)) {
                            _item.mimeType = null;
                        } else {
                            _item.mimeType = _cursor.getString(_cursorIndexOfInvitees);
                        }
                        // The isNull checks keep a NULL coordinate as null, where getDouble alone
                        // would return a number.
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _item.latitude = null;
                        } else {
                            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _item.longitude = null;
                        } else {
                            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        // is_failed 1 sets uploaded to true and 0 sets it to false, mirroring the
                        // binders.
                        _item.uploaded = _cursor.getInt(_cursorIndexOfIsFailed) != 0;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor closes after each run, even when a converter throws, while the
                    // query stays available for later subscriptions.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Hands the query back to Room's pool once the callable is garbage-collected,
                // since the Single may be subscribed again until then.
                _stmt.release();
            }
        });
    }

    /**
     * Blocking lookup of the record with this upload session id, returning null when no row
     * matches. A null sessionId, or one the converter turns into null, binds NULL, and because =
     * NULL is never true in SQL the result is then null. With several matching rows, only the
     * first the cursor returns is used.
     */
    @Override
    public MediaRecord getUploadBySessionId(final UUID sessionId) {
        final String _sql = "SELECT * FROM video_uploads WHERE upload_session_id = ?";
        // Unlike the reactive readers, this query is local to the call and released in finally
        // together with the cursor.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Because the binders use the same converter, a UUID stored by insert produces the same
        // string here and so matches its row.
        final String _tmp = converters.fromUuid(sessionId);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        // The check runs after binding and before the query executes on the calling thread.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfInvitees = CursorUtil.getColumnIndexOrThrow(_cursor, "invitees");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_uri");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfUploadSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_session_id");
            final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
            final int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_failed");
            final MediaRecord _result;
            // moveToFirst returns false for an empty result, which leads to the null return.
            if(_cursor.moveToFirst()) {
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfConversationId);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
                }
                final DateTime _tmpCreatedAt = converters.toDateTime(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfFile);
                }
                final File _tmpFile;
                _tmpFile = converters.stringToFile(_tmp_2);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfThumbUri)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfThumbUri);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUploadSessionId)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUploadSessionId);
                }
                final UUID _tmpUuid;
                _tmpUuid = converters.toUuid(_tmp_3);
                final boolean _tmpFlagged;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompleted);
                _tmpFlagged = _tmp_4 != 0;
                // is_completed feeds flagged through the constructor here, and is_failed becomes
                // uploaded below, as in the other readers.
                _result = new MediaRecord(_tmpTitle,_tmpCreatedAt,_tmpFile,_tmpLabel,_tmpUuid,_tmpFlagged);
                _result.index = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfInvitees)) {
                    _result.mimeType = null;
                } else {
                    _result.mimeType = _cursor.getString(_cursorIndexOfInvitees);
                }
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _result.latitude = null;
                } else {
                    _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _result.longitude = null;
                } else {
                    _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.uploaded = _cursor.getInt(_cursorIndexOfIsFailed) != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query goes back to the pool only after the cursor is closed.
            _stmt.release();
        }
    }

    /**
     * Returns a Maybe that looks up the row whose id equals index and emits its record. When no
     * row matches it completes without a value, since Maybe.fromCallable treats a null result as
     * empty. The id is bound when this method is called, but the query runs only on subscription.
     */
    @Override
    public Maybe<MediaRecord> observeUploadById(final long index) {
        final String _sql = "SELECT * FROM video_uploads WHERE id = ?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        final int _argIndex = 1;
        // Binding happens once, so every subscription reruns the query with this same id.
        _stmt.bindLong(_argIndex, index);
        return Maybe.fromCallable(new Callable<MediaRecord>() {

            @Override
            public MediaRecord call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _stmt, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
                    final int _cursorIndexOfInvitees = CursorUtil.getColumnIndexOrThrow(_cursor, "invitees");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
                    final int _cursorIndexOfThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_uri");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfUploadSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_session_id");
                    final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
                    final int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_failed");
                    final MediaRecord _result;
                    // Only the first row the cursor returns is mapped.
                    if(_cursor.moveToFirst()) {
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfConversationId)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfConversationId);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTimestamp);
                        }
                        final DateTime _tmpCreatedAt = converters.toDateTime(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfFile)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfFile);
                        }
                        final File _tmpFile;
                        _tmpFile = converters.stringToFile(_tmp_1);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfThumbUri)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfThumbUri);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfUploadSessionId)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfUploadSessionId);
                        }
                        final UUID _tmpUuid;
                        _tmpUuid = converters.toUuid(_tmp_2);
                        final boolean _tmpFlagged;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCompleted);
                        _tmpFlagged = _tmp_3 != 0;
                        _result = new MediaRecord(_tmpTitle,_tmpCreatedAt,_tmpFile,_tmpLabel,_tmpUuid,_tmpFlagged);
                        _result.index = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfInvitees)) {
                            _result.mimeType = null;
                        } else {
                            _result.mimeType = _cursor.getString(_cursorIndexOfInvitees);
                        }
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _result.latitude = null;
                        } else {
                            _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _result.longitude = null;
                        } else {
                            _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        // is_failed becomes uploaded here too, keeping every reader in line with
                        // the binders.
                        _result.uploaded = _cursor.getInt(_cursorIndexOfIsFailed) != 0;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query is released only when the callable is finalized, so it stays usable
                // for every subscription until then.
                _stmt.release();
            }
        });
    }

    /**
     * Deferred form of the session-id lookup. It binds the converted id now and runs the query on
     * each subscription, emitting the first matching record or completing empty. A null id binds
     * NULL and so always completes empty.
     */
    @Override
    public Maybe<MediaRecord> observeUploadBySessionId(final UUID id) {
        final String _sql = "SELECT * FROM video_uploads WHERE upload_session_id = ?";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        final int _argIndex = 1;
        // The same converter the binders use gives the stored string form, so it matches
        // upload_session_id values written by insert and update.
        final String _tmp = converters.fromUuid(id);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        return Maybe.fromCallable(new Callable<MediaRecord>() {

            @Override
            public MediaRecord call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _stmt, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
                    final int _cursorIndexOfInvitees = CursorUtil.getColumnIndexOrThrow(_cursor, "invitees");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
                    final int _cursorIndexOfThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_uri");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfUploadSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_session_id");
                    final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
                    final int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_failed");
                    final MediaRecord _result;
                    // No matching row leaves _result null, which the Maybe turns into completion
                    // without a value.
                    if(_cursor.moveToFirst()) {
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfConversationId)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfConversationId);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
                        }
                        final DateTime _tmpCreatedAt = converters.toDateTime(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfFile)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfFile);
                        }
                        final File _tmpFile;
                        _tmpFile = converters.stringToFile(_tmp_2);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfThumbUri)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfThumbUri);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUploadSessionId)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfUploadSessionId);
                        }
                        final UUID _tmpUuid;
                        _tmpUuid = converters.toUuid(_tmp_3);
                        final boolean _tmpFlagged;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompleted);
                        _tmpFlagged = _tmp_4 != 0;
                        // The constructor takes title, createdAt, file, label, uuid and flagged in
                        // that order. Swapping the two String arguments would still compile but
                        // put the values in the wrong fields.
                        _result = new MediaRecord(_tmpTitle,_tmpCreatedAt,_tmpFile,_tmpLabel,_tmpUuid,_tmpFlagged);
                        _result.index = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfInvitees)) {
                            _result.mimeType = null;
                        } else {
                            _result.mimeType = _cursor.getString(_cursorIndexOfInvitees);
                        }
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _result.latitude = null;
                        } else {
                            _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _result.longitude = null;
                        } else {
                            _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        _result.uploaded = _cursor.getInt(_cursorIndexOfIsFailed) != 0;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a converter throws while
                    // mapping the row.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releasing here, not after each run, keeps the bound id available for every later
                // subscription.
                _stmt.release();
            }
        });
    }
}
