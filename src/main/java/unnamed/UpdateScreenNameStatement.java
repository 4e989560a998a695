/*
 * Supplies the SQL for a reusable Room statement that sets screen_name on every participant row of
 * the bound user_id.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateScreenNameStatement extends SharedSQLiteStatement {
    public UpdateScreenNameStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE participant SET screen_name = ? WHERE user_id = ?";
    }
}
