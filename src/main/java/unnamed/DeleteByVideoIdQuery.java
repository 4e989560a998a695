/*
 * Holds one reusable SQL statement that deletes the videos rows whose video_id equals the single
 * bound argument.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByVideoIdQuery extends SharedSQLiteStatement {

    public DeleteByVideoIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM videos WHERE video_id = ?";
    }
}
