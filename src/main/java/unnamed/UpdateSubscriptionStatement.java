/*
 * Supplies the SQL for a reusable Room statement that sets subscription_status on every
 * participant row of the bound user_id.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSubscriptionStatement extends SharedSQLiteStatement {
    public UpdateSubscriptionStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE participant SET subscription_status = ? WHERE user_id = ?";
    }
}
