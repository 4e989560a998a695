/*
 * Supplies the SQL for a reusable Room statement that sets phone_name on the row matching both a
 * user_id and a conversation_id.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePhoneNameStatement extends SharedSQLiteStatement {
    public UpdatePhoneNameStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE participant SET phone_name = ? WHERE user_id = ? AND conversation_id = ?";
    }
}
