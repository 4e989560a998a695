/*
 * Supplies Room's shared, reusable statement that deletes video_status rows whose video_id and
 * state match the two bound parameters, in that order.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByVideoAndStateQuery extends SharedSQLiteStatement {
  public DeleteByVideoAndStateQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _sql = "DELETE FROM video_status WHERE video_id = ? AND state = ? ";
    return _sql;
  }
}
