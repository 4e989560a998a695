/*
 * Holds a reusable statement rewriting video_id, video_uri and thumb_uri, bound first to third, on
 * videos rows whose upload_session_id matches argument four.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateVideoUrisQuery extends SharedSQLiteStatement {

    public UpdateVideoUrisQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE videos SET video_id = ?, video_uri = ?, thumb_uri = ? WHERE upload_session_id = ?";
    }
}
