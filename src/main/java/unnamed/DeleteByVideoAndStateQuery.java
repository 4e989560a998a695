package unnamed;

/**
 * Removes one video's rows whose state column equals the bound state.
 */
public final class DeleteByVideoAndStateQuery extends SharedSQLiteStatement {
  public DeleteByVideoAndStateQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _sql = "DELETE FROM video_status WHERE video_id = ? AND state = ? ";
    return _sql;
  }
}
