/*
 * Defines the shared Room statement that deletes every row of the devices table when it is
 * executed.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDevicesStatement extends SharedSQLiteStatement {
	public DeleteAllDevicesStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM devices";
	}
}
