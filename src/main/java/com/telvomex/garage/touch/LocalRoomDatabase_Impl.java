/*
 * Builds and checks the SQLite schema behind LocalRoomDatabase and hands out its data-access
 * objects. createOpenHelper wraps a delegate whose hooks the open helper calls: createAllTables on
 * a fresh file, dropAllTables on a destructive reset, and onValidateSchema after opening or
 * migrating. onOpen then stores the connection and starts change tracking.
 * createInvalidationTracker tells that tracker which tables exist and which tables feed each view,
 * so observers of a view hear about writes to its base tables. clearAllTables empties every table
 * in one transaction, and the DAO getters create each DAO once per database instance, with alias
 * getters returning the same objects.
 */
package com.telvomex.garage.touch;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BaseDao;
import unnamed.BaseDeviceDao;
import unnamed.BaseEntityDao;
import unnamed.ConversationDao;
import unnamed.ConversationDaoImpl;
import unnamed.DeviceDao;
import unnamed.MessageDao;
import unnamed.ParticipantDao;
import unnamed.ParticipantDaoImpl;
import unnamed.PokeDao;
import unnamed.PokeViewDao;
import unnamed.UploadDaoBase;
import unnamed.VideoDao;
import unnamed.VideoDao2;
import unnamed.VideoStatusDaoImpl;
import unnamed.VideoUploadDao;

/**
 * The Room implementation of LocalRoomDatabase, written as Room 2.5.0 generates it: schema version
 * 14 (the tables, indexes and views that the migrations from version 4 leave), its validation,
 * the invalidation tracker and the DAO getters.
 */
public final class LocalRoomDatabase_Impl extends LocalRoomDatabase {
  /**
   * Each DAO field is volatile and written at most once, under the lock on this, so after the
   * first creation the getters read it without locking. The field names do not match every class
   * stored in them, so check the getter before renaming one. This one holds the PokeViewDao that
   * getRoomDao returns.
   */
  private volatile BaseDao _pokeViewDao;

  /**
   * Once set, holds a ConversationDaoImpl built with the same video and participant DAO instances
   * that the other getters hand out.
   */
  private volatile ConversationDao _conversationDao;

  /**
   * Shared by getParticipantDao and getUserDao, so both return one object.
   */
  private volatile ParticipantDao _participantDao;

  /**
   * Holds the PokeDao; getMessageDao and getPokeDao both return it.
   */
  private volatile MessageDao _pokeDao;

  /**
   * Holds the DeviceDao returned by getSyncDao.
   */
  private volatile BaseDeviceDao _deviceDao;

  /**
   * Always holds a VideoDao2 once set, which the cast in getConversationDao depends on.
   */
  private volatile VideoDao _videoDao;

  /**
   * Holds the VideoUploadDao returned by getVideoUploadDao.
   */
  private volatile UploadDaoBase _videoUploadDao;

  /**
   * Holds the VideoStatusDaoImpl returned by getVideoStatusDao.
   */
  private volatile BaseEntityDao _videoStatusDao;

  /**
   * Creates the SQLite open helper through the factory in the builder configuration. A
   * RoomOpenHelper is its callback, so creation, migration, validation and opening all go through
   * the delegate below. The version and identity hash given here must change together with any
   * change to the tables, views or indexes.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 14 is the schema version the open helper checks the file against; a file at a lower version
    // is migrated with what the builder registered. The two hash arguments after the delegate are
    // compared with the hash stored in room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      // Runs when the file is new, and again after dropAllTables. Tables and indexes use IF NOT
      // EXISTS, but the two CREATE VIEW statements have no such guard, so they fail if a view of
      // that name is already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversation` (`id` TEXT PRIMARY KEY NOT NULL, `name` TEXT, `mute` INTEGER NOT NULL, `status` TEXT, `type` TEXT, `created_at` TEXT, `updated_at` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_status` (`conversation_id` TEXT PRIMARY KEY NOT NULL, `mute` INTEGER NOT NULL, `unwatched` INTEGER NOT NULL, `content_state` INTEGER NOT NULL)");
        // The composite key (user_id, conversation_id) allows one row per user per conversation.
        // The key's first column is user_id, so the separate conversation_id index is the one that
        // covers lookups by conversation alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `participant` (`user_id` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `phone` TEXT, `screen_name` TEXT, `phone_name` TEXT, `role` TEXT NOT NULL, `invite_status` TEXT NOT NULL, `subscription_status` TEXT DEFAULT 'FREE_USER', `invited_at` TEXT, `accepted_at` TEXT, PRIMARY KEY(`user_id`, `conversation_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_participant_conversation_id` ON `participant` (`conversation_id`)");
        // id is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid. media_type defaults to
        // 'VIDEO' and to_be_deleted to NULL, and these DEFAULT texts must match the ones expected
        // in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER PRIMARY KEY NOT NULL, `video_id` TEXT NOT NULL, `message_id` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `author_id` TEXT NOT NULL, `direction` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `video_uri` TEXT NOT NULL, `thumb_uri` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `upload_session_id` TEXT, `media_type` TEXT NOT NULL DEFAULT 'VIDEO', `to_be_deleted` TEXT DEFAULT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `ix__videos__author_id` ON `videos` (`author_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `ix__videos__conversation` ON `videos` (`conversation_id`)");
        // With this unique index, a second row with the same message_id fails with a constraint
        // error unless the insert uses a conflict strategy.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `ix__videos__message_id` ON `videos` (`message_id`)");
        // The key is (author_id, video_id) in that order, so the same video_id can have one row
        // per author. conversation_id defaults to the empty string, not to NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_status` (`video_id` TEXT NOT NULL, `author_id` TEXT NOT NULL, `state` TEXT NOT NULL, `direction` TEXT NOT NULL, `created_at` TEXT, `updated_at` TEXT, `status` INTEGER, `conversation_id` TEXT DEFAULT '', PRIMARY KEY(`author_id`, `video_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `conversation_id_index` ON `video_status` (`conversation_id`)");
        // is_failed defaults to 0, so rows inserted without it start as not failed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_uploads` (`id` INTEGER PRIMARY KEY NOT NULL, `conversation_id` TEXT NOT NULL, `invitees` TEXT, `timestamp` TEXT NOT NULL, `file` TEXT NOT NULL, `thumb_uri` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `upload_session_id` TEXT NOT NULL, `is_completed` INTEGER NOT NULL, `is_failed` INTEGER NOT NULL DEFAULT 0)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pokes` (`id` TEXT PRIMARY KEY NOT NULL, `author_id` TEXT, `conversation_id` TEXT, `direction` TEXT NOT NULL, `timestamp` TEXT, `count` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poke_views` (`conversation_id` TEXT PRIMARY KEY NOT NULL, `timestamp` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`token` TEXT PRIMARY KEY NOT NULL, `created_at` TEXT, `platform` TEXT, `device_name` TEXT)");
        // UnviewedPoke keeps a poke that is not sent and either has no poke_views timestamp for
        // its conversation or has a view timestamp that sorts before its own. For example, a poke
        // stamped "b" with a view stamped "a" is kept, and with a view stamped "c" it is dropped.
        // A poke with a NULL timestamp is kept only when the view timestamp is also NULL, because
        // comparing with NULL is never true. The timestamps are TEXT, so ordering is string order.
        // The bare direction resolves to p.direction, since poke_views has no such column.
        _db.execSQL("CREATE VIEW `UnviewedPoke` AS SELECT p.*, v.timestamp AS viewedAt, v.conversation_id AS viewedId FROM pokes AS p LEFT JOIN poke_views AS v ON p.conversation_id = v.conversation_id WHERE (v.timestamp IS NULL OR v.timestamp < p.timestamp) AND direction <> 'sent'");
        // The join uses video_id alone, so a video with no status row is absent and a video with
        // status rows from two authors appears twice. This text must stay identical to the
        // ViewInfo string in onValidateSchema.
        _db.execSQL("CREATE VIEW `VideoEvent` AS SELECT v.author_id AS authorId, v.video_id AS videoId, v.conversation_id AS conversationId, s.state AS syncState, s.status, s.conversation_id AS statusConversationId FROM videos AS v INNER JOIN video_status AS s ON v.video_id = s.video_id");
        // room_master_table holds a single row, id 42, whose identity_hash must equal the hash
        // passed to RoomOpenHelper. If the stored hash differs, opening the database fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '15ee91a696e3e18413d7c281964fe905')");
      }

      // Drops every table and view so that a destructive migration can rebuild them through
      // createAllTables. Each registered callback's onDestructiveMigration runs after the drops,
      // in list order. room_master_table is not dropped; createAllTables overwrites its row with
      // INSERT OR REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `conversation_status`");
        _db.execSQL("DROP TABLE IF EXISTS `participant`");
        _db.execSQL("DROP TABLE IF EXISTS `videos`");
        _db.execSQL("DROP TABLE IF EXISTS `video_status`");
        _db.execSQL("DROP TABLE IF EXISTS `video_uploads`");
        _db.execSQL("DROP TABLE IF EXISTS `pokes`");
        _db.execSQL("DROP TABLE IF EXISTS `poke_views`");
        _db.execSQL("DROP TABLE IF EXISTS `devices`");
        _db.execSQL("DROP VIEW IF EXISTS `UnviewedPoke`");
        _db.execSQL("DROP VIEW IF EXISTS `VideoEvent`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file; it only forwards to the builder callbacks, in
      // list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be set and the invalidation tracker initialised before the callbacks run.
      // That way a callback that queries through a DAO already has a connection and change
      // tracking.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes FTS sync triggers before migrations run. This schema has no FTS tables, so there
      // are none to drop here and none for onPostMigrate to recreate.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each expected table with TableInfo.read from the open file, in the order of
      // createAllTables, then checks each view. The first mismatch returns a failed result with
      // the expected and found descriptions, and RoomOpenHelper then stops the open with an error.
      // Later tables are not checked after a failure.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsConversation = new HashMap<String, TableInfo.Column>(7);
        // The TableInfo.Column arguments are name, type, not-null, primary-key position (0 when
        // the column is not in the key) and default text. Position 1 here matches the
        // single-column key id.
        _columnsConversation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("mute", new TableInfo.Column("mute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversation = new TableInfo("conversation", _columnsConversation, _foreignKeysConversation, _indicesConversation);
        final TableInfo _existingConversation = TableInfo.read(_db, "conversation");
        if (!_infoConversation.equals(_existingConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation.\n Expected:\n" + _infoConversation + "\n Found:\n" + _existingConversation);
        }
        final HashMap<String, TableInfo.Column> _columnsConversationStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsConversationStatus.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationStatus.put("mute", new TableInfo.Column("mute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationStatus.put("unwatched", new TableInfo.Column("unwatched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationStatus.put("content_state", new TableInfo.Column("content_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationStatus = new TableInfo("conversation_status", _columnsConversationStatus, _foreignKeysConversationStatus, _indicesConversationStatus);
        final TableInfo _existingConversationStatus = TableInfo.read(_db, "conversation_status");
        if (!_infoConversationStatus.equals(_existingConversationStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation_status.\n Expected:\n" + _infoConversationStatus + "\n Found:\n" + _existingConversationStatus);
        }
        // For a composite key the positions follow the PRIMARY KEY clause: user_id is 1 and
        // conversation_id is 2, as in PRIMARY KEY(`user_id`, `conversation_id`).
        final HashMap<String, TableInfo.Column> _columnsParticipant = new HashMap<String, TableInfo.Column>(10);
        _columnsParticipant.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipant.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipant.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipant.put("screen_name", new TableInfo.Column("screen_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipant.put("phone_name", new TableInfo.Column("phone_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipant.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipant.put("invite_status", new TableInfo.Column("invite_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default keeps its quote marks, so 'FREE_USER' here must match the DEFAULT
        // clause in createAllTables character for character.
        _columnsParticipant.put("subscription_status", new TableInfo.Column("subscription_status", "TEXT", false, 0, "'FREE_USER'", TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipant.put("invited_at", new TableInfo.Column("invited_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipant.put("accepted_at", new TableInfo.Column("accepted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParticipant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParticipant = new HashSet<TableInfo.Index>(1);
        // An index is described by its name, uniqueness flag, columns and per-column order. An
        // index that is missing or renamed in the file fails validation, just as a column change
        // would.
        _indicesParticipant.add(new TableInfo.Index("index_participant_conversation_id", false, Arrays.asList("conversation_id"), Arrays.asList("ASC")));
        final TableInfo _infoParticipant = new TableInfo("participant", _columnsParticipant, _foreignKeysParticipant, _indicesParticipant);
        final TableInfo _existingParticipant = TableInfo.read(_db, "participant");
        if (!_infoParticipant.equals(_existingParticipant)) {
          return new RoomOpenHelper.ValidationResult(false, "participant.\n Expected:\n" + _infoParticipant + "\n Found:\n" + _existingParticipant);
        }
        final HashMap<String, TableInfo.Column> _columnsVideos = new HashMap<String, TableInfo.Column>(14);
        _columnsVideos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("author_id", new TableInfo.Column("author_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("video_uri", new TableInfo.Column("video_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("thumb_uri", new TableInfo.Column("thumb_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("upload_session_id", new TableInfo.Column("upload_session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("media_type", new TableInfo.Column("media_type", "TEXT", true, 0, "'VIDEO'", TableInfo.CREATED_FROM_ENTITY));
        // to_be_deleted expects the default text NULL, as written in its CREATE statement.
        _columnsVideos.put("to_be_deleted", new TableInfo.Column("to_be_deleted", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideos = new HashSet<TableInfo.Index>(3);
        _indicesVideos.add(new TableInfo.Index("ix__videos__author_id", false, Arrays.asList("author_id"), Arrays.asList("ASC")));
        _indicesVideos.add(new TableInfo.Index("ix__videos__conversation", false, Arrays.asList("conversation_id"), Arrays.asList("ASC")));
        // The true flag marks ix__videos__message_id as unique; a file with a non-unique index of
        // that name fails validation.
        _indicesVideos.add(new TableInfo.Index("ix__videos__message_id", true, Arrays.asList("message_id"), Arrays.asList("ASC")));
        final TableInfo _infoVideos = new TableInfo("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos);
        final TableInfo _existingVideos = TableInfo.read(_db, "videos");
        if (!_infoVideos.equals(_existingVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "videos.\n Expected:\n" + _infoVideos + "\n Found:\n" + _existingVideos);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoStatus = new HashMap<String, TableInfo.Column>(8);
        // video_id has key position 2 and author_id position 1 because the key clause lists
        // author_id first, even though video_id comes first in the column list.
        _columnsVideoStatus.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStatus.put("author_id", new TableInfo.Column("author_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStatus.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStatus.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStatus.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStatus.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStatus.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty-string default is written as two quote marks, the same text as DEFAULT '' in
        // createAllTables.
        _columnsVideoStatus.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoStatus = new HashSet<TableInfo.Index>(1);
        _indicesVideoStatus.add(new TableInfo.Index("conversation_id_index", false, Arrays.asList("conversation_id"), Arrays.asList("ASC")));
        final TableInfo _infoVideoStatus = new TableInfo("video_status", _columnsVideoStatus, _foreignKeysVideoStatus, _indicesVideoStatus);
        final TableInfo _existingVideoStatus = TableInfo.read(_db, "video_status");
        if (!_infoVideoStatus.equals(_existingVideoStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "video_status.\n Expected:\n" + _infoVideoStatus + "\n Found:\n" + _existingVideoStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoUploads = new HashMap<String, TableInfo.Column>(11);
        _columnsVideoUploads.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoUploads.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoUploads.put("invitees", new TableInfo.Column("invitees", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoUploads.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoUploads.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoUploads.put("thumb_uri", new TableInfo.Column("thumb_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoUploads.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoUploads.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoUploads.put("upload_session_id", new TableInfo.Column("upload_session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoUploads.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // "0" is the expected default text for is_failed, matching DEFAULT 0.
        _columnsVideoUploads.put("is_failed", new TableInfo.Column("is_failed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoUploads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoUploads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoUploads = new TableInfo("video_uploads", _columnsVideoUploads, _foreignKeysVideoUploads, _indicesVideoUploads);
        final TableInfo _existingVideoUploads = TableInfo.read(_db, "video_uploads");
        if (!_infoVideoUploads.equals(_existingVideoUploads)) {
          return new RoomOpenHelper.ValidationResult(false, "video_uploads.\n Expected:\n" + _infoVideoUploads + "\n Found:\n" + _existingVideoUploads);
        }
        final HashMap<String, TableInfo.Column> _columnsPokes = new HashMap<String, TableInfo.Column>(6);
        _columnsPokes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPokes.put("author_id", new TableInfo.Column("author_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPokes.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPokes.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPokes.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPokes.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPokes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPokes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPokes = new TableInfo("pokes", _columnsPokes, _foreignKeysPokes, _indicesPokes);
        final TableInfo _existingPokes = TableInfo.read(_db, "pokes");
        if (!_infoPokes.equals(_existingPokes)) {
          return new RoomOpenHelper.ValidationResult(false, "pokes.\n Expected:\n" + _infoPokes + "\n Found:\n" + _existingPokes);
        }
        final HashMap<String, TableInfo.Column> _columnsPokeViews = new HashMap<String, TableInfo.Column>(2);
        _columnsPokeViews.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPokeViews.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPokeViews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPokeViews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPokeViews = new TableInfo("poke_views", _columnsPokeViews, _foreignKeysPokeViews, _indicesPokeViews);
        final TableInfo _existingPokeViews = TableInfo.read(_db, "poke_views");
        if (!_infoPokeViews.equals(_existingPokeViews)) {
          return new RoomOpenHelper.ValidationResult(false, "poke_views.\n Expected:\n" + _infoPokeViews + "\n Found:\n" + _existingPokeViews);
        }
        final HashMap<String, TableInfo.Column> _columnsDevices = new HashMap<String, TableInfo.Column>(4);
        _columnsDevices.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevices = new TableInfo("devices", _columnsDevices, _foreignKeysDevices, _indicesDevices);
        final TableInfo _existingDevices = TableInfo.read(_db, "devices");
        if (!_infoDevices.equals(_existingDevices)) {
          return new RoomOpenHelper.ValidationResult(false, "devices.\n Expected:\n" + _infoDevices + "\n Found:\n" + _existingDevices);
        }
        // A view is checked by its name and full SQL text, not by its columns. This string and the
        // one in createAllTables must therefore change together, character for character, or an
        // existing file fails validation.
        final ViewInfo _infoUnviewedPoke = new ViewInfo("UnviewedPoke", "CREATE VIEW `UnviewedPoke` AS SELECT p.*, v.timestamp AS viewedAt, v.conversation_id AS viewedId FROM pokes AS p LEFT JOIN poke_views AS v ON p.conversation_id = v.conversation_id WHERE (v.timestamp IS NULL OR v.timestamp < p.timestamp) AND direction <> 'sent'");
        final ViewInfo _existingUnviewedPoke = ViewInfo.read(_db, "UnviewedPoke");
        if (!_infoUnviewedPoke.equals(_existingUnviewedPoke)) {
          return new RoomOpenHelper.ValidationResult(false, "UnviewedPoke.\n Expected:\n" + _infoUnviewedPoke + "\n Found:\n" + _existingUnviewedPoke);
        }
        final ViewInfo _infoVideoEvent = new ViewInfo("VideoEvent", "CREATE VIEW `VideoEvent` AS SELECT v.author_id AS authorId, v.video_id AS videoId, v.conversation_id AS conversationId, s.state AS syncState, s.status, s.conversation_id AS statusConversationId FROM videos AS v INNER JOIN video_status AS s ON v.video_id = s.video_id");
        final ViewInfo _existingVideoEvent = ViewInfo.read(_db, "VideoEvent");
        if (!_infoVideoEvent.equals(_existingVideoEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoEvent.\n Expected:\n" + _infoVideoEvent + "\n Found:\n" + _existingVideoEvent);
        }
        // Reached only when all nine tables and both views matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "15ee91a696e3e18413d7c281964fe905", "15ee91a696e3e18413d7c281964fe905");
    // The helper configuration takes the builder's context, the database name and the callback
    // built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table the tracker watches and, for each view, the tables it reads. A write to
   * pokes or poke_views therefore notifies observers of UnviewedPoke, and a write to videos or
   * video_status notifies observers of VideoEvent. The view keys are lower case, and the
   * shadow-table map is empty since no FTS tables exist here.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    final HashSet<String> _tables0 = new HashSet<String>(2);
    _tables0.add("pokes");
    _tables0.add("poke_views");
    _viewTables.put("unviewedpoke", _tables0);
    final HashSet<String> _tables1 = new HashSet<String>(2);
    _tables1.add("videos");
    _tables1.add("video_status");
    _viewTables.put("videoevent", _tables1);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "conversation","conversation_status","participant","videos","video_status","video_uploads","pokes","poke_views","devices");
  }

  /**
   * Deletes all rows from the nine tables in one transaction, so a failure part way through leaves
   * every table as it was; the schema and room_master_table are kept. assertNotMainThread rejects
   * a call from the main thread unless the builder allowed main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `conversation`");
      _db.execSQL("DELETE FROM `conversation_status`");
      _db.execSQL("DELETE FROM `participant`");
      _db.execSQL("DELETE FROM `videos`");
      _db.execSQL("DELETE FROM `video_status`");
      _db.execSQL("DELETE FROM `video_uploads`");
      _db.execSQL("DELETE FROM `pokes`");
      _db.execSQL("DELETE FROM `poke_views`");
      _db.execSQL("DELETE FROM `devices`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies the log back into the database
      // file. The returned cursor is closed at once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction. If clearAllTables was called within an
      // outer transaction that is still open, VACUUM is skipped and the file keeps its freed
      // pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /** The DAOs create their own converters, so none has to be provided to the builder. */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BaseDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ConversationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ParticipantDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MessageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BaseDeviceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VideoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UploadDaoBase.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BaseEntityDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * The set is empty and getAutoMigrations returns no migrations. Every version step up to 14 must
   * therefore come from migrations added on the builder or from a destructive fallback.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Double-checked creation: the unlocked read returns an existing DAO, and the second null check
   * inside the lock keeps two threads from both constructing one. The same pattern repeats in each
   * getter below. The declared return type is BaseDao while the stored instance is a PokeViewDao.
   */
  @Override
  public BaseDao getRoomDao() {
    if (_pokeViewDao != null) {
      return _pokeViewDao;
    } else {
      synchronized(this) {
        if(_pokeViewDao == null) {
          _pokeViewDao = new PokeViewDao(this);
        }
        return _pokeViewDao;
      }
    }
  }

  /**
   * The lock on this is reentrant, so calling getVideoDao and getParticipantDao while holding it
   * cannot deadlock. The conversation DAO thus receives the same instances those getters cache.
   * The cast to VideoDao2 holds because getVideoDao stores nothing else.
   */
  @Override
  public ConversationDao getConversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDaoImpl(this, (VideoDao2) getVideoDao(), getParticipantDao());
        }
        return _conversationDao;
      }
    }
  }

  /**
   * Alias of getParticipantDao, so both return the same ParticipantDaoImpl.
   */
  @Override
  public ParticipantDao getUserDao() {
    return getParticipantDao();
  }

  /**
   * The first call through either getMessageDao or getPokeDao creates the single PokeDao.
   */
  @Override
  public MessageDao getMessageDao() {
    if (_pokeDao != null) {
      return _pokeDao;
    } else {
      synchronized(this) {
        if(_pokeDao == null) {
          _pokeDao = new PokeDao(this);
        }
        return _pokeDao;
      }
    }
  }

  /**
   * Alias of getMessageDao, returning the same PokeDao.
   */
  @Override
  public MessageDao getPokeDao() {
    return getMessageDao();
  }

  /**
   * Returns the DeviceDao, created on the first call.
   */
  @Override
  public BaseDeviceDao getSyncDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao(this);
        }
        return _deviceDao;
      }
    }
  }

  /**
   * Alias of getConversationDao; the first call through either one also creates the video and
   * participant DAOs if they do not exist yet.
   */
  @Override
  public ConversationDao getFriendDao() {
    return getConversationDao();
  }

  @Override
  public ParticipantDao getParticipantDao() {
    if (_participantDao != null) {
      return _participantDao;
    } else {
      synchronized(this) {
        if(_participantDao == null) {
          _participantDao = new ParticipantDaoImpl(this);
        }
        return _participantDao;
      }
    }
  }

  /**
   * The only place a VideoDao is created. getConversationDao casts the result to VideoDao2, so
   * changing this class would break that cast.
   */
  @Override
  public VideoDao getVideoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao2(this);
        }
        return _videoDao;
      }
    }
  }

  /**
   * Returns the VideoUploadDao, created once on the first call.
   */
  @Override
  public UploadDaoBase getVideoUploadDao() {
    if (_videoUploadDao != null) {
      return _videoUploadDao;
    } else {
      synchronized(this) {
        if(_videoUploadDao == null) {
          _videoUploadDao = new VideoUploadDao(this);
        }
        return _videoUploadDao;
      }
    }
  }

  /**
   * Returns the VideoStatusDaoImpl, created once on the first call.
   */
  @Override
  public BaseEntityDao getVideoStatusDao() {
    if (_videoStatusDao != null) {
      return _videoStatusDao;
    } else {
      synchronized(this) {
        if(_videoStatusDao == null) {
          _videoStatusDao = new VideoStatusDaoImpl(this);
        }
        return _videoStatusDao;
      }
    }
  }
}
