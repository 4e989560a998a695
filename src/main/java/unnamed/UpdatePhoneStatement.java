/*
 * Supplies the SQL for a reusable Room statement that sets the phone column on every row of the
 * bound user_id.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePhoneStatement extends SharedSQLiteStatement {
    public UpdatePhoneStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE participant SET phone = ? WHERE user_id = ?";
    }
}
