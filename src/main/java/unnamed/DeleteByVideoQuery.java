/*
 * Supplies Room's shared, reusable statement that deletes every video_status row whose video_id
 * equals its single bound parameter.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByVideoQuery extends SharedSQLiteStatement {
  public DeleteByVideoQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _sql = "DELETE FROM video_status WHERE video_id = ?";
    return _sql;
  }
}
