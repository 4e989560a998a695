package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

/**
 * Persists Device rows in the devices table. Each write runs in its own transaction, which ends in
 * finally, so a failure leaves nothing half-applied.
 */
public final class DeviceDao extends BaseDeviceDao {
	public final vw2 database;
	public final lt0 insertionAdapter;
	public final kt0 updateAdapter;
	public final DeleteAllDevicesStatement deleteAllStatement;
	public final DeleteDeviceByTokenStatement deleteByTokenStatement;
	public final TypeConverters converter = new TypeConverters();

	public DeviceDao(vw2 __db) {
		this.database = __db;
		this.insertionAdapter = new lt0(__db) {
			@Override
			public final void e(re3 statement, Object entity) {
				Device device = (Device) entity;
				if (device.token == null) {
					statement.P(1);
				} else {
					statement.A(1, device.token);
				}

				String createdAt = converter.dateTimeToString(device.createdAt);
				if (createdAt == null) {
					statement.P(2);
				} else {
					statement.A(2, createdAt);
				}

				if (device.platform == null) {
					statement.P(3);
				} else {
					statement.A(3, device.platform);
				}

				if (device.deviceName == null) {
					statement.P(4);
				} else {
					statement.A(4, device.deviceName);
				}
			}

			@Override
			public final String c() {
				// OR IGNORE leaves an existing row with the same key untouched instead of failing.
				return "INSERT OR IGNORE INTO `devices` (`token`,`created_at`,`platform`,`device_name`) VALUES (?,?,?,?)";
			}
		};
		new AtomicBoolean(false);
		new AtomicBoolean(false);
		this.updateAdapter = new kt0(__db) {
			@Override
			public final void e(re3 statement, Object entity) {
				Device device = (Device) entity;
				if (device.token == null) {
					statement.P(1);
				} else {
					statement.A(1, device.token);
				}

				String createdAt = converter.dateTimeToString(device.createdAt);
				if (createdAt == null) {
					statement.P(2);
				} else {
					statement.A(2, createdAt);
				}

				if (device.platform == null) {
					statement.P(3);
				} else {
					statement.A(3, device.platform);
				}

				if (device.deviceName == null) {
					statement.P(4);
				} else {
					statement.A(4, device.deviceName);
				}

				// Position 5 binds the token again for the WHERE clause, so a row is matched by
				// its current token.
				if (device.token == null) {
					statement.P(5);
				} else {
					statement.A(5, device.token);
				}
			}

			@Override
			public final String c() {
				return "UPDATE OR ABORT `devices` SET `token` = ?,`created_at` = ?,`platform` = ?,`device_name` = ? WHERE `token` = ?";
			}
		};
		this.deleteAllStatement = new DeleteAllDevicesStatement(__db);
		this.deleteByTokenStatement = new DeleteDeviceByTokenStatement(__db);
	}

	@Override
	public final long insert(Object entity) {
		Device device = (Device) entity;
		// q marks success only after the write returns; otherwise l ends the transaction without
		// it.
		this.database.b();
		this.database.c();

		long rowId;
		try {
			rowId = this.insertionAdapter.g(device);
			this.database.q();
		} finally {
			this.database.l();
		}

		return rowId;
	}


	@Override
	public final void update(Object entity) {
		Device device = (Device) entity;
		this.database.b();
		this.database.c();

		try {
			this.updateAdapter.f(device);
			this.database.q();
		} finally {
			this.database.l();
		}

	}

	@Override
	public final void upsert(Object entity) {
		Device device = (Device) entity;
		// Runs super.upsert inside one transaction, so its steps commit or fail together.
		this.database.c();

		try {
			super.upsert(device);
			this.database.q();
		} finally {
			this.database.l();
		}

	}


	@Override
	public final void deleteAll() {
		this.database.b();
		re3 statement = this.deleteAllStatement.a();
		this.database.c();

		try {
			statement.I();
			this.database.q();
		} finally {
			this.database.l();
			// The statement is released only after the transaction ends, on both success and
			// failure.
			this.deleteAllStatement.d(statement);
		}
	}

	@Override
	public final void deleteByToken(String token) {
		this.database.b();
		re3 statement = this.deleteByTokenStatement.a();
		// A null token binds NULL, and "token = NULL" matches no row in SQL, so nothing is
		// deleted.
		if (token == null) {
			statement.P(1);
		} else {
			statement.A(1, token);
		}

		this.database.c();

		try {
			statement.I();
			this.database.q();
		} finally {
			this.database.l();
			this.deleteByTokenStatement.d(statement);
		}

	}

	@Override
	public final r62<List<Device>> getDevicesExcept(String token) {
		// A null token matches nothing, because a comparison with NULL is never true, so the list
		// is empty. Rows whose token is NULL are never returned.
		String sql = "SELECT * FROM devices WHERE token != ?";
		final xw2 roomSQLiteQuery = xw2.c(sql, 1);
		if (token == null) {
			roomSQLiteQuery.P(1);
		} else {
			roomSQLiteQuery.A(1, token);
		}

		return ty2.a(this.database, false, new String[]{"devices"}, new Callable<List<Device>>() {
			@Override
			public final List<Device> call() throws Exception {
				Cursor cursor = xc0.b(database, roomSQLiteQuery, false);
				Cursor c = cursor;
				try {
					// Columns are looked up by name, so the column order of SELECT * does not
					// matter.
					int col1_index = qc0.b(c, "token");
					int col2_index = qc0.b(c, "created_at");
					int col3_index = qc0.b(c, "platform");
					int col4_index = qc0.b(c, "device_name");
					ArrayList<Device> devices = new ArrayList<>(c.getCount());

					while (c.moveToNext()) {
						String deviceToken = c.isNull(col1_index) ? null : c.getString(col1_index);
						String createdAtText = c.isNull(col2_index) ? null : c.getString(col2_index);
						DateTime createdAt = converter.stringToDateTime(createdAtText);
						String platform = c.isNull(col3_index) ? null : c.getString(col3_index);
						String deviceName = c.isNull(col4_index) ? null : c.getString(col4_index);
						devices.add(new Device(deviceToken, createdAt, platform, deviceName));
					}

					return devices;
				} finally {
					cursor.close();
				}
			}

			@Override
			public final void finalize() {
				// Releases the query when this callable is finalized.
				roomSQLiteQuery.d();
			}
		});
	}
}
