package unnamed;

/**
 * Deletes every device row. DeviceDao runs it inside a transaction.
 */
public final class DeleteAllDevicesStatement extends t53 {
	public DeleteAllDevicesStatement(vw2 database) {
		super(database);
	}

	@Override
	public final String c() {
		return "DELETE FROM devices";
	}
}
