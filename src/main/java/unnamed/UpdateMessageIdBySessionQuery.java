/*
 * Holds a reusable statement that sets message_id, bound first, on videos rows matching
 * upload_session_id and video_id, bound second and third.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateMessageIdBySessionQuery extends SharedSQLiteStatement {

    public UpdateMessageIdBySessionQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE videos SET message_id = ? WHERE upload_session_id = ? AND video_id = ?";
    }
}
