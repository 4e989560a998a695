/*
 * Defines the shared Room statement that deletes the device row whose token equals the one value
 * bound at position 1.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDeviceByTokenStatement extends SharedSQLiteStatement {
    public DeleteDeviceByTokenStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM devices WHERE token = ?";
    }
}
