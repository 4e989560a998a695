/*
 * Room shared statement that sets is_failed for one video_uploads row; parameter 1 is the flag,
 * parameter 2 the id.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetFailedStatement extends SharedSQLiteStatement {
    public SetFailedStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE video_uploads SET is_failed = ? WHERE id = ?";
    }
}
