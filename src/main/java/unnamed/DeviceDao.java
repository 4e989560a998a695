/*
 * Reads and writes device rows through Room. Inserts, updates and both deletes each run in their
 * own transaction and bind the same four columns, with null fields bound as SQL NULL. createdAt is
 * turned to and from text by one shared Converters instance. getDevicesExcept returns an RxJava
 * stream that re-runs its query whenever the devices table changes.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Observable;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

public final class DeviceDao extends BaseDeviceDao {
	public final RoomDatabase database;
	public final EntityInsertionAdapter insertionAdapter;
	public final EntityDeletionOrUpdateAdapter updateAdapter;
	public final DeleteAllDevicesStatement deleteAllStatement;
	public final DeleteDeviceByTokenStatement deleteByTokenStatement;
	/**
	 * This is shared by the insert and update binders and the query mapper, so createdAt is
	 * written and read back in one format.
	 */
	public final Converters converter = new Converters();

	public DeviceDao(RoomDatabase __db) {
		this.database = __db;
		// The binder fills positions 1 to 4 in the same order as the column list in createQuery:
		// token, created_at, platform, device_name.
		this.insertionAdapter = new EntityInsertionAdapter(__db) {
			@Override
			public final void bind(SupportSQLiteStatement statement, Object entity) {
				Device device = (Device) entity;
				if (device.token == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, device.token);
				}

				String createdAt = converter.fromDateTime(device.createdAt);
				if (createdAt == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, createdAt);
				}

				if (device.platform == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, device.platform);
				}

				if (device.deviceName == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, device.deviceName);
				}
			}

			@Override
			public final String createQuery() {
				// With OR IGNORE, a row that breaks a constraint is skipped without an error, so
				// insert does not throw on a duplicate.
				return "INSERT OR IGNORE INTO `devices` (`token`,`created_at`,`platform`,`device_name`) VALUES (?,?,?,?)";
			}
		};
		new AtomicBoolean(false);
		new AtomicBoolean(false);
		// The update binder fills the four SET values, then binds the token again at position 5
		// for the WHERE clause. A row is matched by its current token, so this adapter cannot
		// change a row's token.
		this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
			@Override
			public final void bind(SupportSQLiteStatement statement, Object entity) {
				Device device = (Device) entity;
				if (device.token == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, device.token);
				}

				String createdAt = converter.fromDateTime(device.createdAt);
				if (createdAt == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, createdAt);
				}

				if (device.platform == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, device.platform);
				}

				if (device.deviceName == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, device.deviceName);
				}

				if (device.token == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, device.token);
				}
			}

			@Override
			public final String createQuery() {
				// OR ABORT makes a constraint conflict stop this statement and raise an error
				// instead of skipping the row.
				return "UPDATE OR ABORT `devices` SET `token` = ?,`created_at` = ?,`platform` = ?,`device_name` = ? WHERE `token` = ?";
			}
		};
		this.deleteAllStatement = new DeleteAllDevicesStatement(__db);
		this.deleteByTokenStatement = new DeleteDeviceByTokenStatement(__db);
	}

	@Override
	public final long insert(Object entity) {
		Device device = (Device) entity;
		// Room asserts this before a blocking call, to catch work that is started from inside a
		// suspended transaction.
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();

		long rowId;
		try {
			rowId = this.insertionAdapter.insertAndReturnId(device);
			this.database.setTransactionSuccessful();
		} finally {
			// The transaction is ended in finally. It commits only if setTransactionSuccessful was
			// reached, so any failure rolls it back.
			this.database.endTransaction();
		}

		return rowId;
	}


	@Override
	public final void update(Object entity) {
		Device device = (Device) entity;
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();

		try {
			this.updateAdapter.handle(device);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}

	}

	@Override
	public final void upsert(Object entity) {
		Device device = (Device) entity;
		this.database.beginTransaction();

		try {
			// The base class's upsert runs inside this transaction, so all of its steps commit or
			// roll back together.
			super.upsert(device);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}

	}


	@Override
	public final void deleteAll() {
		this.database.assertNotSuspendingTransaction();
		// The statement is pooled by SharedSQLiteStatement. It is released in finally so the same
		// compiled statement can be reused by later calls.
		SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
		this.database.beginTransaction();

		try {
			statement.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteAllStatement.release(statement);
		}
	}

	@Override
	public final void deleteByToken(String token) {
		this.database.assertNotSuspendingTransaction();
		SupportSQLiteStatement statement = this.deleteByTokenStatement.acquire();
		// A null token binds NULL. In SQL, token = NULL is never true, so a null token deletes no
		// rows.
		if (token == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, token);
		}

		this.database.beginTransaction();

		try {
			statement.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteByTokenStatement.release(statement);
		}

	}

	@Override
	public final Observable<List<Device>> getDevicesExcept(String token) {
		// A null token binds NULL, and token != NULL is never true, so it returns an empty list.
		// Rows whose token is NULL are never returned either.
		String sql = "SELECT * FROM devices WHERE token != ?";
		final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 1);
		if (token == null) {
			roomSQLiteQuery.bindNull(1);
		} else {
			roomSQLiteQuery.bindString(1, token);
		}

		// Room re-runs the callable whenever the devices table is invalidated, and each run sends
		// one fresh list. The bound query is reused for every run.
		return RxRoom.createObservable(this.database, false, new String[]{"devices"}, new Callable<List<Device>>() {
			@Override
			public final List<Device> call() throws Exception {
				Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false);
				Cursor c = cursor;
				try {
					int col1_index = CursorUtil.getColumnIndexOrThrow(c, "token");
					int col2_index = CursorUtil.getColumnIndexOrThrow(c, "created_at");
					int col3_index = CursorUtil.getColumnIndexOrThrow(c, "platform");
					int col4_index = CursorUtil.getColumnIndexOrThrow(c, "device_name");
					// The cursor's row count is used as the initial capacity, so the list does not
					// grow while rows are added.
					ArrayList<Device> devices = new ArrayList<>(c.getCount());

					while (c.moveToNext()) {
						String deviceToken = c.isNull(col1_index) ? null : c.getString(col1_index);
						String createdAtText = c.isNull(col2_index) ? null : c.getString(col2_index);
						// The stored text is turned back into a DateTime by the same converter
						// that the binders used to write it.
						DateTime createdAt = converter.toDateTime(createdAtText);
						String platform = c.isNull(col3_index) ? null : c.getString(col3_index);
						String deviceName = c.isNull(col4_index) ? null : c.getString(col4_index);
						devices.add(new Device(deviceToken, createdAt, platform, deviceName));
					}

					return devices;
				} finally {
					cursor.close();
				}
			}

			// The query is shared by every re-run of call, so it is released only when the
			// callable itself is finalized.
			@Override
			public final void finalize() {
				roomSQLiteQuery.release();
			}
		});
	}
}
