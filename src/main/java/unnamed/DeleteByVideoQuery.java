package unnamed;

/**
 * Removes every row of one video, whatever its author or state.
 */
public final class DeleteByVideoQuery extends SharedSQLiteStatement {
  public DeleteByVideoQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _sql = "DELETE FROM video_status WHERE video_id = ?";
    return _sql;
  }
}
