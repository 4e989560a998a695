/*
 * Room shared statement that deletes every video_uploads row whose is_completed is 1, with no
 * bound arguments.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCompletedStatement extends SharedSQLiteStatement {
    public DeleteCompletedStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM video_uploads WHERE is_completed = 1";
    }
}
