/*
 * Reads and writes rows of the video_status table through Room. The constructor builds three
 * entity adapters and three shared statements. The adapters bind a VideoStatusEntity's eight
 * columns in one fixed order, for an insert-or-ignore, an insert-or-replace, and an update keyed
 * on author_id plus video_id. The shared statements serve the bulk delete and state-update
 * methods, which acquire a statement, bind it, run it inside a transaction and then release it.
 * Each blocking write marks its transaction successful only after its statement runs, so a thrown
 * error rolls it back. Lookups and observed inserts return RxJava Single and Completable values
 * that do their work on subscription.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room DAO for VideoStatusEntity rows; each override either runs its SQL synchronously on the
 * calling thread or hands a callable to RxJava.
 */
public final class VideoStatusDaoImpl extends BaseEntityDao {
  /**
   * Every method opens its transactions on this database, and all adapters and shared statements
   * are bound to it.
   */
  public final RoomDatabase database;

  /**
   * Used by insert; with OR IGNORE a row whose key already exists is left untouched.
   */
  public final EntityInsertionAdapter insertAdapter;

  /**
   * Used by upsertAll; OR REPLACE deletes any row that conflicts on a unique key and inserts the
   * new values in its place.
   */
  public final EntityInsertionAdapter upsertAdapter;

  /**
   * Used by update; finds the row by author_id and video_id and rewrites all eight columns,
   * aborting the statement on a constraint conflict.
   */
  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public final DeleteByVideoAndStateQuery deleteByVideoAndStateStatement;

  public final DeleteByVideoQuery deleteByVideoStatement;

  public final UpdateStateQuery updateStateStatement;

  /**
   * Provides fromUploadStatus, which maps an UploadStatus to the Integer stored in the status
   * column.
   */
  public final EnumConverters converters = new EnumConverters();

  /**
   * Provides fromDateTime, which turns createdAt and updatedAt into the strings stored in their
   * columns.
   */
  public final Converters jsonConverters = new Converters();

  public VideoStatusDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `video_status` (`video_id`,`author_id`,`state`,`direction`,`created_at`,`updated_at`,`status`,`conversation_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        // Binds parameters 1 to 8 in the column order of createQuery. A null id, date or status
        // binds SQL NULL, but state and direction are read directly, so a null there throws
        // NullPointerException.
        final VideoStatusEntity entity = (VideoStatusEntity) o;
        if (entity.videoId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.videoId);
        }
        if (entity.authorId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.authorId);
        }
        final String _tmp;
        Objects.requireNonNull(converters);
        // state is stored as its enum constant name, the same text form that completeVideo binds
        // as COMPLETED.
        _tmp = entity.state.name();
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        Objects.requireNonNull(converters);
        // direction is stored as its value field rather than its enum name.
        _tmp_1 = entity.direction.value;
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = jsonConverters.fromDateTime(entity.createdAt);
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = jsonConverters.fromDateTime(entity.updatedAt);
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final Integer _tmp_4;
        // status is stored as an integer, bound with bindLong whenever the converter returns a
        // value.
        _tmp_4 = converters.fromUploadStatus(entity.status);
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_4);
        }
        if (entity.conversationId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.conversationId);
        }
      }
    };
    this.upsertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `video_status` (`video_id`,`author_id`,`state`,`direction`,`created_at`,`updated_at`,`status`,`conversation_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        // Binding is identical to the insert adapter; only the conflict clause in the SQL differs.
        final VideoStatusEntity entity = (VideoStatusEntity) o;
        if (entity.videoId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.videoId);
        }
        if (entity.authorId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.authorId);
        }
        final String _tmp;
        Objects.requireNonNull(converters);
        _tmp = entity.state.name();
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        Objects.requireNonNull(converters);
        _tmp_1 = entity.direction.value;
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = jsonConverters.fromDateTime(entity.createdAt);
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = jsonConverters.fromDateTime(entity.updatedAt);
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final Integer _tmp_4;
        _tmp_4 = converters.fromUploadStatus(entity.status);
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_4);
        }
        if (entity.conversationId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.conversationId);
        }
      }
    };
    new AtomicBoolean(false);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `video_status` SET `video_id` = ?,`author_id` = ?,`state` = ?,`direction` = ?,`created_at` = ?,`updated_at` = ?,`status` = ?,`conversation_id` = ? WHERE `author_id` = ? AND `video_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object o) {
        // Parameters 1 to 8 fill the SET list as in the insert adapter. Parameters 9 and 10 repeat
        // authorId and videoId for the WHERE clause, so the row is found by the entity's own key
        // and that key is rewritten unchanged.
        final VideoStatusEntity entity = (VideoStatusEntity) o;
        if (entity.videoId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.videoId);
        }
        if (entity.authorId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.authorId);
        }
        final String _tmp;
        Objects.requireNonNull(converters);
        _tmp = entity.state.name();
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        Objects.requireNonNull(converters);
        _tmp_1 = entity.direction.value;
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = jsonConverters.fromDateTime(entity.createdAt);
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = jsonConverters.fromDateTime(entity.updatedAt);
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final Integer _tmp_4;
        _tmp_4 = converters.fromUploadStatus(entity.status);
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_4);
        }
        if (entity.conversationId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.conversationId);
        }
        if (entity.authorId == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.authorId);
        }
        if (entity.videoId == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.videoId);
        }
      }
    };
    // Each shared statement compiles its SQL once and is handed out again by acquire whenever it
    // is free.
    this.deleteByVideoAndStateStatement = new DeleteByVideoAndStateQuery(database);
    this.deleteByVideoStatement = new DeleteByVideoQuery(database);
    this.updateStateStatement = new UpdateStateQuery(database);
  }

  @Override
  public void setState(final String videoId, final TaskState state) {
    // Deletes each row for this video whose state text equals state.name(); no row is inserted or
    // updated. Room throws here if the call is made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteByVideoAndStateStatement.acquire();
    if (videoId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, videoId);
    }
    final String _tmp;
    Objects.requireNonNull(converters);
    _tmp = state.name();
    if (_tmp == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmp);
    }
    // The transaction is marked successful only after the delete runs. The finally block ends the
    // transaction and then returns the statement for reuse, even when the delete throws.
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByVideoAndStateStatement.release(stmt);
    }
  }

  @Override
  public void deleteByVideo(final String videoId) {
    // Removes every row for this video regardless of state, author or conversation. A null id
    // binds NULL, and since video_id = NULL is never true in SQL, nothing is deleted in that case.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteByVideoStatement.acquire();
    if (videoId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, videoId);
    }
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByVideoStatement.release(stmt);
    }
  }

  @Override
  public Single findByVideoAndConversation(final String videoId,
      final String conversationId) {
    // Matches only rows for this video and this conversation whose status column holds 5; for
    // example, a row for the same video in another conversation is not returned.
    final String _sql = "SELECT * FROM video_status WHERE video_id = ? AND status = ? AND conversation_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    _argIndex = 2;
    Objects.requireNonNull(converters);
    // stored integer value of the status being matched
    final Integer _tmp;
    _tmp = 5;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // The query runs when the Single is subscribed, through a QueryCallable that receives this DAO
    // and the bound query.
    return RxRoom.createSingle(new QueryCallable(this, _statement));
  }

  @Override
  public void completeVideo(final String videoId, final UploadStatus status) {
    // Sets state to COMPLETED on this video's rows whose stored status is at most
    // status.ordinal(). For example, an ordinal of 2 updates rows with status 0, 1 or 2 and leaves
    // rows with 3 or more unchanged.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = updateStateStatement.acquire();
    int _argIndex = 1;
    Objects.requireNonNull(converters);
    // The state text is bound as a fixed literal in the same enum-name form that the adapters
    // write.
    stmt.bindString(_argIndex, "COMPLETED");
    _argIndex = 2;
    if (videoId == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, videoId);
    }
    _argIndex = 3;
    Objects.requireNonNull(converters);
    final Integer _tmp_1;
    // The upper bound is the enum's declaration position, compared numerically with the stored
    // integer.
    _tmp_1 = status.ordinal();
    if (_tmp_1 == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindLong(_argIndex, _tmp_1);
    }
    // As in setState, a failure before setTransactionSuccessful rolls back, and the statement is
    // still released.
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateStateStatement.release(stmt);
    }
  }

  @Override
  public Completable observeInsert(final Object o) {
    // Nothing is written until subscription; each subscription runs a new InsertCallable with this
    // DAO and the entity. An argument that is not a VideoStatusEntity throws ClassCastException
    // immediately.
    final VideoStatusEntity entity = (VideoStatusEntity) o;
    return Completable.fromCallable(new InsertCallable(this, entity));
  }

  @Override
  public long insert(final Object o) {
    // The cast runs before any transaction opens, so a wrong argument type fails without touching
    // the database.
    final VideoStatusEntity entity = (VideoStatusEntity) o;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id. When the key already exists, OR IGNORE leaves the table unchanged
      // and SQLite reports -1.
      final long _result = insertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts or replaces each entity with one reused statement and returns one id per entity, in
   * input order. An empty list gives an empty result, and a null list throws NullPointerException.
   * If any entity throws, the transaction is not marked successful.
   */
  @Override
  public List<Long> upsertAll(final List<VideoStatusEntity> videos) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All rows go through one transaction, so a failure partway rolls back the rows already
      // replaced.
      final List<Long> _result = upsertAdapter.insertAndReturnIdsList(videos);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final Object o) {
    final VideoStatusEntity entity = (VideoStatusEntity) o;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Rewrites the row whose author_id and video_id match the entity. If none match, nothing
      // changes, no error is raised, and the affected-row count is discarded.
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void upsert(final Object o) {
    final VideoStatusEntity entity = (VideoStatusEntity) o;
    // Runs the BaseEntityDao upsert inside this transaction, so its writes commit together or roll
    // back together if it throws.
    database.beginTransaction();
    try {
      super.upsert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
