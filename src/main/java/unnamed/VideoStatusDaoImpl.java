package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes the video_status table. Each adapter's e() must bind positions in the same
 * order as the column list its c() returns.
 */
public final class VideoStatusDaoImpl extends BaseEntityDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  public final EntityInsertionAdapter upsertAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public final DeleteByVideoAndStateQuery deleteByVideoAndStateStatement;

  public final DeleteByVideoQuery deleteByVideoStatement;

  public final UpdateStateQuery updateStateStatement;

  public final EnumConverters converters = new EnumConverters();

  public final TypeConverters jsonConverters = new TypeConverters();

  public VideoStatusDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String c() {
        // A row that would break a uniqueness constraint is skipped, and the stored row is kept
        // unchanged.
        return "INSERT OR IGNORE INTO `video_status` (`video_id`,`author_id`,`state`,`direction`,`created_at`,`updated_at`,`status`,`conversation_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(SupportSQLiteStatement statement, Object o) {
        final VideoStatusEntity entity = (VideoStatusEntity) o;
        if (entity.videoId == null) {
          statement.P(1);
        } else {
          statement.A(1, entity.videoId);
        }
        if (entity.authorId == null) {
          statement.P(2);
        } else {
          statement.A(2, entity.authorId);
        }
        final String _tmp;
        Objects.requireNonNull(converters);
        // A null state or direction throws NullPointerException here, before the statement runs.
        _tmp = entity.state.name();
        if (_tmp == null) {
          statement.P(3);
        } else {
          statement.A(3, _tmp);
        }
        final String _tmp_1;
        Objects.requireNonNull(converters);
        _tmp_1 = entity.direction.value;
        if (_tmp_1 == null) {
          statement.P(4);
        } else {
          statement.A(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = jsonConverters.encode(entity.createdAt);
        if (_tmp_2 == null) {
          statement.P(5);
        } else {
          statement.A(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = jsonConverters.encode(entity.updatedAt);
        if (_tmp_3 == null) {
          statement.P(6);
        } else {
          statement.A(6, _tmp_3);
        }
        final Integer _tmp_4;
        _tmp_4 = converters.fromUploadStatus(entity.status);
        if (_tmp_4 == null) {
          statement.P(7);
        } else {
          statement.r0(7, _tmp_4);
        }
        if (entity.conversationId == null) {
          statement.P(8);
        } else {
          statement.A(8, entity.conversationId);
        }
      }
    };
    this.upsertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String c() {
        // On a uniqueness conflict, the stored row is replaced by all eight columns of this
        // entity.
        return "INSERT OR REPLACE INTO `video_status` (`video_id`,`author_id`,`state`,`direction`,`created_at`,`updated_at`,`status`,`conversation_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(SupportSQLiteStatement statement, Object o) {
        final VideoStatusEntity entity = (VideoStatusEntity) o;
        if (entity.videoId == null) {
          statement.P(1);
        } else {
          statement.A(1, entity.videoId);
        }
        if (entity.authorId == null) {
          statement.P(2);
        } else {
          statement.A(2, entity.authorId);
        }
        final String _tmp;
        Objects.requireNonNull(converters);
        _tmp = entity.state.name();
        if (_tmp == null) {
          statement.P(3);
        } else {
          statement.A(3, _tmp);
        }
        final String _tmp_1;
        Objects.requireNonNull(converters);
        _tmp_1 = entity.direction.value;
        if (_tmp_1 == null) {
          statement.P(4);
        } else {
          statement.A(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = jsonConverters.encode(entity.createdAt);
        if (_tmp_2 == null) {
          statement.P(5);
        } else {
          statement.A(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = jsonConverters.encode(entity.updatedAt);
        if (_tmp_3 == null) {
          statement.P(6);
        } else {
          statement.A(6, _tmp_3);
        }
        final Integer _tmp_4;
        _tmp_4 = converters.fromUploadStatus(entity.status);
        if (_tmp_4 == null) {
          statement.P(7);
        } else {
          statement.r0(7, _tmp_4);
        }
        if (entity.conversationId == null) {
          statement.P(8);
        } else {
          statement.A(8, entity.conversationId);
        }
      }
    };
    new AtomicBoolean(false);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String c() {
        // Both WHERE keys come from the entity being written, so this can change every column
        // except author_id and video_id. A constraint violation aborts the statement.
        return "UPDATE OR ABORT `video_status` SET `video_id` = ?,`author_id` = ?,`state` = ?,`direction` = ?,`created_at` = ?,`updated_at` = ?,`status` = ?,`conversation_id` = ? WHERE `author_id` = ? AND `video_id` = ?";
      }

      @Override
      public void e(SupportSQLiteStatement statement, Object o) {
        final VideoStatusEntity entity = (VideoStatusEntity) o;
        if (entity.videoId == null) {
          statement.P(1);
        } else {
          statement.A(1, entity.videoId);
        }
        if (entity.authorId == null) {
          statement.P(2);
        } else {
          statement.A(2, entity.authorId);
        }
        final String _tmp;
        Objects.requireNonNull(converters);
        _tmp = entity.state.name();
        if (_tmp == null) {
          statement.P(3);
        } else {
          statement.A(3, _tmp);
        }
        final String _tmp_1;
        Objects.requireNonNull(converters);
        _tmp_1 = entity.direction.value;
        if (_tmp_1 == null) {
          statement.P(4);
        } else {
          statement.A(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = jsonConverters.encode(entity.createdAt);
        if (_tmp_2 == null) {
          statement.P(5);
        } else {
          statement.A(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = jsonConverters.encode(entity.updatedAt);
        if (_tmp_3 == null) {
          statement.P(6);
        } else {
          statement.A(6, _tmp_3);
        }
        final Integer _tmp_4;
        _tmp_4 = converters.fromUploadStatus(entity.status);
        if (_tmp_4 == null) {
          statement.P(7);
        } else {
          statement.r0(7, _tmp_4);
        }
        if (entity.conversationId == null) {
          statement.P(8);
        } else {
          statement.A(8, entity.conversationId);
        }
        // Positions 9 and 10 fill the WHERE clause, author first, as in c().
        if (entity.authorId == null) {
          statement.P(9);
        } else {
          statement.A(9, entity.authorId);
        }
        if (entity.videoId == null) {
          statement.P(10);
        } else {
          statement.A(10, entity.videoId);
        }
      }
    };
    this.deleteByVideoAndStateStatement = new DeleteByVideoAndStateQuery(database);
    this.deleteByVideoStatement = new DeleteByVideoQuery(database);
    this.updateStateStatement = new UpdateStateQuery(database);
  }

  /**
   * Deletes this video's rows whose state equals the given state; no row is updated. A null state
   * throws NullPointerException.
   */
  @Override
  public void setState(final String videoId, final TaskState state) {
    database.b();
    final SupportSQLiteStatement stmt = deleteByVideoAndStateStatement.acquire();
    if (videoId == null) {
      stmt.P(1);
    } else {
      stmt.A(1, videoId);
    }
    final String _tmp;
    Objects.requireNonNull(converters);
    _tmp = state.name();
    if (_tmp == null) {
      stmt.P(2);
    } else {
      stmt.A(2, _tmp);
    }
    database.c();
    try {
      stmt.I();
      database.q();
    } finally {
      database.l();
      deleteByVideoAndStateStatement.release(stmt);
    }
  }

  @Override
  public void deleteByVideo(final String videoId) {
    database.b();
    final SupportSQLiteStatement stmt = deleteByVideoStatement.acquire();
    if (videoId == null) {
      stmt.P(1);
    } else {
      stmt.A(1, videoId);
    }
    database.c();
    try {
      stmt.I();
      database.q();
    } finally {
      database.l();
      deleteByVideoStatement.release(stmt);
    }
  }

  @Override
  public r63 findByVideoAndConversation(final String videoId,
      final String conversationId) {
    final String _sql = "SELECT * FROM video_status WHERE video_id = ? AND status = ? AND conversation_id = ?";
    // The 3 argument slots must equal the placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(_sql, 3);
    int _argIndex = 1;
    // A null videoId or conversationId binds NULL, and "= NULL" never matches in SQL, so such a
    // call finds no rows.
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
    return RxRoom.b(new QueryCallable(this, _statement));
  }

  /**
   * Sets state on this video's rows whose stored status is at most status.ordinal(). With ordinal
   * 2, for example, rows storing 0, 1 or 2 are updated. The result therefore depends on the enum's
   * declaration order. A null status throws NullPointerException.
   */
  @Override
  public void completeVideo(final String videoId, final UploadStatus status) {
    database.b();
    final SupportSQLiteStatement stmt = updateStateStatement.acquire();
    int _argIndex = 1;
    Objects.requireNonNull(converters);
    // A literal in the same name() form the adapters store for state.
    stmt.A(_argIndex, "COMPLETED");
    _argIndex = 2;
    if (videoId == null) {
      stmt.P(_argIndex);
    } else {
      stmt.A(_argIndex, videoId);
    }
    _argIndex = 3;
    Objects.requireNonNull(converters);
    final Integer _tmp_1;
    _tmp_1 = status.ordinal();
    if (_tmp_1 == null) {
      stmt.P(_argIndex);
    } else {
      stmt.r0(_argIndex, _tmp_1);
    }
    database.c();
    try {
      stmt.I();
      database.q();
    } finally {
      database.l();
      updateStateStatement.release(stmt);
    }
  }

  @Override
  public Completable observeInsert(final Object o) {
    final VideoStatusEntity entity = (VideoStatusEntity) o;
    return new i20(new InsertCallable(this, entity));
  }

  @Override
  public long insertVideoStatus(final Object o) {
    final VideoStatusEntity entity = (VideoStatusEntity) o;
    database.b();
    database.c();
    try {
      final long _result = insertAdapter.g(entity);
      database.q();
      return _result;
    } finally {
      database.l();
    }
  }

  /**
   * Inserts or replaces each entity with one reused statement and returns one id per entity, in
   * input order. An empty list gives an empty result, and a null list throws NullPointerException.
   * If any entity throws, q() is never reached.
   */
  @Override
  public List<Long> upsertAll(final List<VideoStatusEntity> videos) {
    database.b();
    database.c();
    final ArrayList<Long> _result;
    try {
      final EntityInsertionAdapter adapter = upsertAdapter;
      final SupportSQLiteStatement stmt = adapter.acquire();
      try {
        _result = new ArrayList<>(videos.size());
        int index = 0;
        final Iterator<VideoStatusEntity> iterator = videos.iterator();
        while (iterator.hasNext()) {
          // Reuse is sound because e() binds all eight positions, overwriting the previous
          // entity's values.
          adapter.e(stmt, iterator.next());
          _result.add(index, Long.valueOf(stmt.M0()));
          index++;
        }
      } finally {
        adapter.release(stmt);
      }
      database.q();
    } finally {
      database.l();
    }
    return _result;
  }

  @Override
  public void updateVideoStatus(final Object o) {
    final VideoStatusEntity entity = (VideoStatusEntity) o;
    database.b();
    database.c();
    try {
      // Changes only the row matching the entity's author_id and video_id. If no row matches,
      // nothing changes.
      updateAdapter.f(entity);
      database.q();
    } finally {
      database.l();
    }
  }

  @Override
  public void deleteVideoStatus(final Object o) {
    final VideoStatusEntity entity = (VideoStatusEntity) o;
    database.c();
    try {
      super.deleteVideoStatus(entity);
      database.q();
    } finally {
      database.l();
    }
  }
}
