/*
 * Holds a reusable statement that sets media_type, bound first, on the videos rows matching
 * video_id, bound second.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateMediaTypeQuery extends SharedSQLiteStatement {

    public UpdateMediaTypeQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE videos SET media_type = ? WHERE video_id = ?";
    }
}
