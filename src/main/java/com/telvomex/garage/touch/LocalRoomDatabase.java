/*
 * Declares the Room database's DAO accessors and hand-written schema migrations from version 4 up
 * to 14. Room chains the migrations whose start and end versions lead from the installed version
 * to the current one and runs them in that order, so each step assumes the schema left by the one
 * before it. Every migration casts the given database to FrameworkSQLiteDatabase, which holds only
 * when Room's default framework helper opens it. Changes that ALTER TABLE cannot express rebuild a
 * table by copying rows out, dropping and re-creating it, then copying them back.
 */
package com.telvomex.garage.touch;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import unnamed.BaseDao;
import unnamed.BaseDeviceDao;
import unnamed.BaseEntityDao;
import unnamed.ConversationDao;
import unnamed.MessageDao;
import unnamed.ParticipantDao;
import unnamed.UploadDaoBase;
import unnamed.VideoDao;

public abstract class LocalRoomDatabase extends RoomDatabase {

	public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
		@Override public void migrate(SupportSQLiteDatabase database) {
			FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
			// IF EXISTS makes each drop a no-op when the table was never created.
			db.execSQL("DROP TABLE IF EXISTS friends");
			db.execSQL("DROP TABLE IF EXISTS friend_blocks");
			db.execSQL("DROP TABLE IF EXISTS friend_removes");
			// The LEFT JOIN keeps pokes with no view row, where v.timestamp is NULL; a poke also
			// counts when its conversation's view is older than it. Example: a poke at T2 with a
			// view at an earlier T1 is listed, while rows with direction 'sent' are left out.
			db.execSQL("CREATE VIEW `UnviewedPoke` AS SELECT p.*, v.timestamp AS viewedAt,"
			           + " v.conversation_id AS viewedId FROM pokes AS p LEFT JOIN poke_views AS v"
			           + " ON p.conversation_id = v.conversation_id WHERE (v.timestamp IS NULL OR"
			           + " v.timestamp < p.timestamp) AND direction <> 'sent'");
			// Inner join: a video without a video_status row, or a status without a video, does
			// not appear in the view.
			db.execSQL("CREATE VIEW `VideoEvent` AS SELECT v.author_id AS authorId,"
			           + " v.video_id AS videoId, v.conversation_id AS conversationId,"
			           + " s.state AS syncState, s.status FROM videos AS v JOIN video_status AS s"
			           + " ON v.video_id = s.video_id");
		}
	};

	public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
		@Override public void migrate(SupportSQLiteDatabase database) {
			FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
			// Keeps only the lowest rowid for each video_id so the unique index below can be
			// built. Example: rows 3, 7 and 9 share a video_id, so 7 and 9 are deleted.
			db.execSQL("DELETE FROM videos WHERE rowid NOT IN (SELECT min(rowid)"
			           + " FROM videos GROUP BY video_id)");
			db.execSQL("CREATE UNIQUE INDEX ix_video_id ON videos (video_id)");
		}
	};

	public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
		@Override public void migrate(SupportSQLiteDatabase database) {
			FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
			// Existing participants get 'FREE_USER'; the column stays nullable.
			db.execSQL("ALTER TABLE participant ADD COLUMN subscription_status TEXT DEFAULT"
			           + " 'FREE_USER'");
		}
	};

	public static final Migration MIGRATION_7_8 = new Migration(7, 8) {

		@Override public void migrate(SupportSQLiteDatabase database) {
			FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
			db.execSQL("BEGIN TRANSACTION");
			// The backup has exactly the columns listed, and video_uploads is re-created with the
			// same definitions, so any other column the old table had is dropped and the column
			// types and constraints are reset.
			db.execSQL("CREATE TEMPORARY TABLE backup(id INTEGER PRIMARY KEY NOT NULL,conversation_id"
			           + " TEXT NOT NULL,invitees TEXT ,timestamp TEXT NOT NULL,file TEXT NOT NULL,thumb_uri"
			           + " TEXT NOT NULL,latitude REAL ,longitude REAL,upload_session_id TEXT NOT NULL,"
			           + "upload_checksum BLOB NOT NULL,is_completed INTEGER NOT NULL)");
			db.execSQL("INSERT INTO backup SELECT id,conversation_id,invitees,timestamp,file,thumb_uri"
			           + ",latitude,longitude,upload_session_id,upload_checksum,is_completed FROM video_uploads");
			db.execSQL("DROP TABLE video_uploads");
			db.execSQL("CREATE TABLE video_uploads(id INTEGER PRIMARY KEY NOT NULL,conversation_id TEXT NO"
			        + "T NULL,invitees TEXT ,timestamp TEXT NOT NULL,file TEXT NOT NULL,thumb_uri TEXT NOT NULL"
			        + ",latitude REAL ,longitude REAL,upload_session_id TEXT NOT NULL,upload_checksum BLOB NOT N"
			        + "ULL,is_completed INTEGER NOT NULL)");
			db.execSQL("INSERT INTO video_uploads SELECT id,conversation_id,invitees,timestamp,file"
			        + ",thumb_uri,latitude,longitude,upload_session_id,upload_checksum,is_completed"
			        + " FROM backup");
			db.execSQL("DROP TABLE backup");
			db.execSQL("COMMIT");
		}
	};

	public static final Migration MIGRATION_8_9 = new Migration(8, 9) {

		@Override public void migrate(SupportSQLiteDatabase database) {
			FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
			db.execSQL("BEGIN TRANSACTION");
			// Same rebuild as the 7 to 8 step but without upload_checksum, which is how that
			// column leaves video_uploads; every other value passes through backup unchanged.
			db.execSQL("CREATE TEMPORARY TABLE backup(id INTEGER PRIMARY KEY NOT NULL,conversation_id TEXT"
			        + " NOT NULL,invitees TEXT ,timestamp TEXT NOT NULL,file TEXT NOT NULL,thumb_uri TEXT NO"
			        + "T NULL,latitude REAL ,longitude REAL,upload_session_id TEXT NOT NULL,is_completed INT"
			        + "EGER NOT NULL)");
			db.execSQL("INSERT INTO backup SELECT id,conversation_id,invitees,timestamp,file,thumb_uri,"
			        + "latitude,longitude,upload_session_id,is_completed FROM video_uploads");
			db.execSQL("DROP TABLE video_uploads");
			db.execSQL("CREATE TABLE video_uploads(id INTEGER PRIMARY KEY NOT NULL,conversation_id TEXT NO"
			        + "T NULL,invitees TEXT ,timestamp TEXT NOT NULL,file TEXT NOT NULL,thumb_uri TEXT NOT NULL"
			        + ",latitude REAL ,longitude REAL,upload_session_id TEXT NOT NULL,is_completed INTEGER NOT N"
			        + "ULL)");
			db.execSQL("INSERT INTO video_uploads SELECT id,conversation_id,invitees,timestamp,file"
			        + ",thumb_uri,latitude,longitude,upload_session_id,is_completed FROM backup");
			db.execSQL("DROP TABLE backup");
			db.execSQL("COMMIT");
		}
	};

	public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
		@Override public void migrate(SupportSQLiteDatabase database) {
			FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
			// SQLite lets ADD COLUMN create a NOT NULL column only with a non-null default, so
			// existing uploads read 0 here.
			db.execSQL("ALTER TABLE video_uploads"
			           + " ADD COLUMN is_failed INTEGER NOT NULL DEFAULT 0");
		}
	};

	public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
		@Override public void migrate(SupportSQLiteDatabase database) {
			FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
			// Same rule as above: every existing row gets media type 'VIDEO'.
			db.execSQL("ALTER TABLE videos"
			           + " ADD COLUMN media_type TEXT NOT NULL DEFAULT 'VIDEO'");
		}
	};

	public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
		@Override public void migrate(SupportSQLiteDatabase database) {
			FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
			// The unique video_id index from the 5 to 6 step goes away; the rebuilt table is
			// unique on message_id instead, so repeated video_ids become allowed.
			db.execSQL("DROP INDEX ix_video_id");
			db.execSQL("ALTER TABLE video_status"
					   + " ADD COLUMN conversation_id TEXT DEFAULT ''");
					db.execSQL("CREATE TABLE videos_temp ("
							   + "id INTEGER PRIMARY KEY NOT NULL, "
							   + "video_id TEXT NOT NULL, "
							   + "message_id TEXT NOT NULL, "
							   + "conversation_id TEXT NOT NULL, "
							   + "author_id TEXT NOT NULL, "
							   + "direction TEXT NOT NULL, "
							   + "timestamp TEXT NOT NULL, "
							   + "video_uri TEXT NOT NULL, "
							   + "thumb_uri TEXT NOT NULL, "
							   + "latitude REAL, "
							   + "longitude REAL, "
							   + "upload_session_id TEXT, "
							   + "media_type TEXT NOT NULL DEFAULT 'VIDEO')");
					// message_id is filled from the old id, the primary key, so the unique
					// message_id index below cannot clash on copied rows. Example: a row with id
					// 42 gets message_id 42, stored as text under the column's TEXT affinity.
					db.execSQL("INSERT INTO videos_temp SELECT id, video_id, id, conversation_id, "
							   + "author_id, direction, timestamp, video_uri, thumb_uri, latitude, "
							   + "longitude, upload_session_id, media_type FROM videos");
					db.execSQL("DROP TABLE videos");
					// The name videos is free only after the old table is dropped.
					// From SQLite 3.26 (Android 11) a rename checks every view, and VideoEvent
					// still names the dropped table until it is re-created below, so that check is
					// off for the rename.
					db.execSQL("PRAGMA legacy_alter_table=ON");
					db.execSQL("ALTER TABLE videos_temp RENAME TO videos");
					db.execSQL("PRAGMA legacy_alter_table=OFF");
					db.execSQL("CREATE INDEX ix__videos__author_id ON videos (author_id)");
					db.execSQL("CREATE INDEX ix__videos__conversation ON videos (conversation_id)");
					db.execSQL("CREATE UNIQUE INDEX ix__videos__message_id ON videos (message_id)");

					db.execSQL ("CREATE INDEX conversation_id_index ON video_status (conversation_id)");

					// - fill conversation_id for each row, when current is empty
					db.execSQL("UPDATE video_status SET conversation_id = ("
							   + "SELECT conversation_id FROM videos WHERE videos.video_id = video_status.video_id"
							   + ")"
							   + "WHERE video_status.conversation_id = ''");

					// - drop video_event view
					db.execSQL("DROP VIEW `VideoEvent`");
					// - re-created new video_event view
					db.execSQL("CREATE VIEW `VideoEvent` AS SELECT v.author_id AS authorId, "
									   + "v.video_id AS videoId, "
									   + "v.conversation_id AS conversationId, "
									   + "s.state AS syncState, "
									   + "s.status, "
									   + "s.conversation_id AS statusConversationId "
									   + "FROM videos AS v INNER JOIN video_status AS s ON v.video_id = s.video_id");
		}
	};



	public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
		@Override public void migrate(SupportSQLiteDatabase database) {
			FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
			db.execSQL("CREATE INDEX index_participant_conversation_id"
					   + " ON participant (conversation_id)");
		}
	};

	public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
		@Override public void migrate(SupportSQLiteDatabase database) {
			FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
			// Existing videos get NULL, the same as the explicit default.
			db.execSQL("ALTER TABLE videos"
					   + " ADD COLUMN to_be_deleted TEXT DEFAULT NULL");
		}
	};

	/** poke_views. */
	public abstract BaseDao getRoomDao();

	/**
	 * Room generates the body of each abstract accessor; several accessors share a return type, so
	 * two methods can hand out the same DAO type.
	 */
	public abstract ConversationDao getConversationDao();

	public abstract ParticipantDao getUserDao();

	/** pokes. */
	public abstract MessageDao getMessageDao();

	public abstract MessageDao getPokeDao();

	/** devices. */
	public abstract BaseDeviceDao getSyncDao();

	public abstract ConversationDao getFriendDao();

	public abstract ParticipantDao getParticipantDao();

	public abstract VideoDao getVideoDao();

	public abstract UploadDaoBase getVideoUploadDao();

	public abstract BaseEntityDao getVideoStatusDao();
}
