/*
 * Supplies Room's shared, reusable statement that sets state on one video's video_status rows
 * whose status is at most the third bound parameter.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStateQuery extends SharedSQLiteStatement {
  public UpdateStateQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _sql = "UPDATE video_status SET state = ? WHERE video_id = ? AND status <= ?";
    return _sql;
  }
}
