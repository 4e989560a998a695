/*
 * Room shared statement that sets is_completed to 1 for one video_uploads row; its single
 * placeholder takes the row id.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetCompletedStatement extends SharedSQLiteStatement {
    public SetCompletedStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE video_uploads SET is_completed = 1 WHERE id = ?";
    }
}
