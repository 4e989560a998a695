/*
 * Room data-access implementation for the participant table, keyed by the pair user_id and
 * conversation_id. Writes bind their arguments to a pooled statement, run it inside a database
 * transaction, then release it in finally; whole-row inserts and updates go through two adapters
 * whose bind methods map entity fields to SQL placeholders. Reads map one cursor row back to a
 * ParticipantEntity through the phone, date and role converters, either at once inside a
 * transaction or lazily as an RxJava Maybe. Every text conversion on the write side has a matching
 * reverse conversion on the read side, so both must change together.
 */
package unnamed;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Maybe;

import android.database.Cursor;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

public final class ParticipantDaoImpl extends ParticipantDao {
    /**
     * Shared by every method for transactions and queries, and handed to each adapter and
     * statement so they compile against the same database.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Turns phone numbers and DateTime values into stored text and back; both adapters and both
     * readers use this one instance.
     */
    public final Converters converters = new Converters();
    /**
     * Only the readers use this, to turn the stored role text back into the int role; writing goes
     * through Role.toDatabaseValue instead.
     */
    public final EnumConverters enumConverters = new EnumConverters();
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Each of these holds one compiled SQL statement that is acquired, bound, executed and
     * released per call, so a statement is only in use between its acquire and release.
     */
    public final UpdatePhoneNameStatement updatePhoneNameStatement;
    public final DeleteByConversationStatement deleteByConversationStatement;
    public final UpdatePhoneStatement updatePhoneStatement;
    public final UpdateScreenNameStatement updateScreenNameStatement;
    public final UpdateSubscriptionStatement updateSubscriptionStatement;

    public ParticipantDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<ParticipantEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a conflicting row a silent no-op rather than an error, so an
                // existing participant is left unchanged.
                return "INSERT OR IGNORE INTO `participant` (`user_id`,`conversation_id`,`phone`,`screen_name`,`phone_name`,`role`,`invite_status`,`subscription_status`,`invited_at`,`accepted_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ParticipantEntity record) {
                // Placeholder numbers follow the column list of the INSERT above, starting at 1;
                // nullable text goes through bindNull because a null value cannot be bound as a
                // string.
                if (record.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, record.userId);
                }
                if (record.conversationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, record.conversationId);
                }
                // The phone number is stored as the converter's text form; a null result is
                // written as SQL NULL.
                String phoneString = ParticipantDaoImpl.this.converters.phoneToString(record.phoneNumber);
                if (phoneString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, phoneString);
                }
                if (record.screenName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, record.screenName);
                }
                if (record.phoneName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, record.phoneName);
                }
                // This position has no bindNull branch, so Role.toDatabaseValue must return
                // non-null text for every role value.
                statement.bindString(6, Role.toDatabaseValue(record.role));
                // record.inviteStatus must be non-null, because name() is called on it before any
                // check.
                String inviteStatus = record.inviteStatus.name();
                if (inviteStatus == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, inviteStatus);
                }
                // Same rule for subscriptionStatus: a null field throws here before anything is
                // bound.
                String subscriptionStatus = record.subscriptionStatus.name();
                if (subscriptionStatus == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, subscriptionStatus);
                }
                // Both timestamps are stored as the converter's text, which stringToDateTime-style
                // reading via toDateTime reverses in the readers.
                String dateTime = ParticipantDaoImpl.this.converters.fromDateTime(record.invitedAt);
                if (dateTime == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, dateTime);
                }
                String dateTime2 = ParticipantDaoImpl.this.converters.fromDateTime(record.acceptedAt);
                if (dateTime2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, dateTime2);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Whole-row update that rewrites all ten columns of the row matched by its current user_id
        // and conversation_id.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ParticipantEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT turns a constraint violation into an exception; since the caller's
                // transaction is then not marked successful, it is rolled back.
                return "UPDATE OR ABORT `participant` SET `user_id` = ?,`conversation_id` = ?,`phone` = ?,`screen_name` = ?,`phone_name` = ?,`role` = ?,`invite_status` = ?,`subscription_status` = ?,`invited_at` = ?,`accepted_at` = ? WHERE `user_id` = ? AND `conversation_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ParticipantEntity record) {
                if (record.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, record.userId);
                }
                if (record.conversationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, record.conversationId);
                }
                String phoneString = ParticipantDaoImpl.this.converters.phoneToString(record.phoneNumber);
                if (phoneString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, phoneString);
                }
                if (record.screenName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, record.screenName);
                }
                if (record.phoneName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, record.phoneName);
                }
                statement.bindString(6, Role.toDatabaseValue(record.role));
                String inviteStatus = record.inviteStatus.name();
                if (inviteStatus == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, inviteStatus);
                }
                String subscriptionStatus = record.subscriptionStatus.name();
                if (subscriptionStatus == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, subscriptionStatus);
                }
                String dateTime = ParticipantDaoImpl.this.converters.fromDateTime(record.invitedAt);
                if (dateTime == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, dateTime);
                }
                String dateTime2 = ParticipantDaoImpl.this.converters.fromDateTime(record.acceptedAt);
                if (dateTime2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, dateTime2);
                }
                // Positions 11 and 12 fill the WHERE clause with the same keys as positions 1 and
                // 2, so the key columns are rewritten with their own values and the entity cannot
                // move to another key.
                if (record.userId == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, record.userId);
                }
                if (record.conversationId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, record.conversationId);
                }
            }
        };
        // All five statements wrap the same database as the adapters, so their writes share its
        // transactions.
        this.updatePhoneNameStatement = new UpdatePhoneNameStatement(roomDatabase);
        this.deleteByConversationStatement = new DeleteByConversationStatement(roomDatabase);
        this.updatePhoneStatement = new UpdatePhoneStatement(roomDatabase);
        this.updateScreenNameStatement = new UpdateScreenNameStatement(roomDatabase);
        this.updateSubscriptionStatement = new UpdateSubscriptionStatement(roomDatabase);
    }

    @Override
    public void deleteTag(String conversationId) {
        // Room's guard that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction starts; the statement stays reserved until
        // the release in finally.
        SupportSQLiteStatement statement = this.deleteByConversationStatement.acquire();
        if (conversationId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, conversationId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByConversationStatement.release(statement);
        }
    }

    @Override
    public ParticipantEntity getTag(String conversationId, String userId) {
        // Takes a pooled query sized for two arguments; it is handed back by sql.release() in the
        // inner finally.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM participant WHERE conversation_id = ? AND user_id = ?", 2);
        if (conversationId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, conversationId);
        }
        if (userId == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, userId);
        }
        // The read runs in its own transaction, which is marked successful only after the row has
        // been fully mapped.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, sql, false);
            try {
                // Columns are found by name, so reordering the table is harmless, but a missing
                // column throws IllegalArgumentException before any row is read.
                int userIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                int conversationIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id");
                int phoneIdx = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                int screenNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "screen_name");
                int phoneNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "phone_name");
                int roleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "role");
                int inviteStatusIdx = CursorUtil.getColumnIndexOrThrow(cursor, "invite_status");
                int subscriptionStatusIdx = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_status");
                int invitedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "invited_at");
                int acceptedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "accepted_at");
                ParticipantEntity member = null;
                // Only the first row is mapped; when the cursor is empty member stays null and
                // null is returned.
                if (cursor.moveToFirst()) {
                    String userIdValue = cursor.isNull(userIdIdx) ? null : cursor.getString(userIdIdx);
                    String conversationIdValue = cursor.isNull(conversationIdIdx) ? null : cursor.getString(conversationIdIdx);
                    String phoneString = cursor.isNull(phoneIdx) ? null : cursor.getString(phoneIdx);
                    // Phone text goes back through stringToPhone, the reverse of phoneToString
                    // used when writing.
                    PhoneNumber phone = this.converters.stringToPhone(phoneString);
                    String screenName = cursor.isNull(screenNameIdx) ? null : cursor.getString(screenNameIdx);
                    String phoneName = cursor.isNull(phoneNameIdx) ? null : cursor.getString(phoneNameIdx);
                    String roleString = cursor.isNull(roleIdx) ? null : cursor.getString(roleIdx);
                    // roleFromString reverses Role.toDatabaseValue; both sides must agree on the
                    // stored text.
                    int role = this.enumConverters.roleFromString(roleString);
                    String inviteStatusString = cursor.isNull(inviteStatusIdx) ? null : cursor.getString(inviteStatusIdx);
                    // fromName reverses the name() text written by the adapters.
                    InviteStatus inviteStatus = InviteStatus.fromName(inviteStatusString);
                    String invitedAtString = cursor.isNull(invitedAtIdx) ? null : cursor.getString(invitedAtIdx);
                    DateTime invitedAt = this.converters.toDateTime(invitedAtString);
                    String acceptedAtString = cursor.isNull(acceptedAtIdx) ? null : cursor.getString(acceptedAtIdx);
                    DateTime acceptedAt = this.converters.toDateTime(acceptedAtString);
                    // The constructor takes no subscription status, so it is filled in on the next
                    // two lines.
                    member = new ParticipantEntity(userIdValue, conversationIdValue, phone, screenName, phoneName, role, inviteStatus, invitedAt, acceptedAt);
                    String subscriptionStatusString = !cursor.isNull(subscriptionStatusIdx) ? cursor.getString(subscriptionStatusIdx) : null;
                    // The stored text must be the exact name of a SubscriptionStatus constant;
                    // valueOf rejects NULL or unknown text with an exception, which rolls back the
                    // read transaction.
                    member.subscriptionStatus = SubscriptionStatus.valueOf(subscriptionStatusString);
                }
                this.database.setTransactionSuccessful();
                return member;
            } finally {
                // Closing the cursor before releasing the query returns the pooled query only
                // after its results are no longer read.
                cursor.close();
                sql.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateTag(String userId, String screenName) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateScreenNameStatement.acquire();
        if (screenName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, screenName);
        }
        if (userId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateScreenNameStatement.release(statement);
        }
    }

    @Override
    public void insertTask(PhoneNumber phone, String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updatePhoneStatement.acquire();
        String phoneString = this.converters.phoneToString(phone);
        if (phoneString == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, phoneString);
        }
        if (userId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updatePhoneStatement.release(statement);
        }
    }

    @Override
    public void updateTaskMeta(String phoneName, String userId, String conversationId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updatePhoneNameStatement.acquire();
        if (phoneName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, phoneName);
        }
        if (userId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userId);
        }
        if (conversationId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, conversationId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updatePhoneNameStatement.release(statement);
        }
    }

    @Override
    public void insertJob(SubscriptionStatus status, String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateSubscriptionStatement.acquire();
        // status must be non-null, as name() is called on it directly.
        String statusString = status.name();
        if (statusString == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, statusString);
        }
        if (userId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateSubscriptionStatement.release(statement);
        }
    }

    @Override
    public long insertAndReturnId(ParticipantEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(ParticipantEntity item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the count of updated rows, which is dropped here.
            this.updateAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertIfAbsent(ParticipantEntity item) {
        this.database.beginTransaction();
        try {
            super.insertIfAbsent(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Maybe<ParticipantEntity> queryTags(String conversationId, String userId) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM participant WHERE conversation_id = ? AND user_id = ?", 2);
        if (conversationId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, conversationId);
        }
        if (userId == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, userId);
        }
        // A null return from the callable makes the Maybe complete empty rather than emit, which
        // is how a missing participant is reported.
        return Maybe.fromCallable(new Callable<ParticipantEntity>() {
            @Override
            public ParticipantEntity call() throws Exception {
                // No transaction is opened here, unlike getTag; the cursor is closed in finally
                // but the query is kept for later subscriptions.
                Cursor cursor = DBUtil.query(ParticipantDaoImpl.this.database, sql, false);
                try {
                    int userIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int conversationIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id");
                    int phoneIdx = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int screenNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "screen_name");
                    int phoneNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "phone_name");
                    int roleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "role");
                    int inviteStatusIdx = CursorUtil.getColumnIndexOrThrow(cursor, "invite_status");
                    int subscriptionStatusIdx = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_status");
                    int invitedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "invited_at");
                    int acceptedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "accepted_at");
                    ParticipantEntity member = null;
                    if (cursor.moveToFirst()) {
                        String userIdValue = cursor.isNull(userIdIdx) ? null : cursor.getString(userIdIdx);
                        String conversationIdValue = cursor.isNull(conversationIdIdx) ? null : cursor.getString(conversationIdIdx);
                        String phoneString = cursor.isNull(phoneIdx) ? null : cursor.getString(phoneIdx);
                        PhoneNumber phone = ParticipantDaoImpl.this.converters.stringToPhone(phoneString);
                        String screenName = cursor.isNull(screenNameIdx) ? null : cursor.getString(screenNameIdx);
                        String phoneName = cursor.isNull(phoneNameIdx) ? null : cursor.getString(phoneNameIdx);
                        String roleString = cursor.isNull(roleIdx) ? null : cursor.getString(roleIdx);
                        int role = ParticipantDaoImpl.this.enumConverters.roleFromString(roleString);
                        String inviteStatusString = cursor.isNull(inviteStatusIdx) ? null : cursor.getString(inviteStatusIdx);
                        InviteStatus inviteStatus = InviteStatus.fromName(inviteStatusString);
                        String invitedAtString = cursor.isNull(invitedAtIdx) ? null : cursor.getString(invitedAtIdx);
                        DateTime invitedAt = ParticipantDaoImpl.this.converters.toDateTime(invitedAtString);
                        String acceptedAtString = cursor.isNull(acceptedAtIdx) ? null : cursor.getString(acceptedAtIdx);
                        DateTime acceptedAt = ParticipantDaoImpl.this.converters.toDateTime(acceptedAtString);
                        member = new ParticipantEntity(userIdValue, conversationIdValue, phone, screenName, phoneName, role, inviteStatus, invitedAt, acceptedAt);
                        String subscriptionStatusString = !cursor.isNull(subscriptionStatusIdx) ? cursor.getString(subscriptionStatusIdx) : null;
                        // Same rule as in getTag: text not matching a SubscriptionStatus constant
                        // throws, which the Maybe delivers as an error.
                        member.subscriptionStatus = SubscriptionStatus.valueOf(subscriptionStatusString);
                    }
                    return member;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                sql.release();
            }
        });
    }
}
