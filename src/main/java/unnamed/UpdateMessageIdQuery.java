/*
 * Holds a reusable statement that sets message_id, bound first, on videos rows matching video_id
 * and conversation_id, bound second and third.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateMessageIdQuery extends SharedSQLiteStatement {

    public UpdateMessageIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE videos SET message_id = ? WHERE video_id = ? AND conversation_id = ?";
    }
}
