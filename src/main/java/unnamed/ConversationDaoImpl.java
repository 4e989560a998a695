package unnamed;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import org.joda.time.DateTime;

/**
 * ConversationDao over Room. Conversations are read with their relations through the video DAO's
 * relation loader (conversation, participant and conversation_status rows), members through the
 * participant DAO.
 */
public final class ConversationDaoImpl extends ConversationDao {
    private static final String[] TABLES = {"participant", "conversation_status", "conversation"};

    public final RoomDatabase database;
    public final VideoDao2 relations;
    public final ParticipantDao participantDao;
    public final SharedSQLiteStatement updateTimeStatement;
    public final Converters converters = new Converters();

    public ConversationDaoImpl(RoomDatabase database, VideoDao2 relations, ParticipantDao participantDao) {
        this.database = database;
        this.relations = relations;
        this.participantDao = participantDao;
        this.updateTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE conversation SET updated_at = ? WHERE id = ?";
            }
        };
    }

    @Override
    public Maybe<ConversationState> getConversation(String conversationId) {
        return Maybe.fromCallable(() -> {
            ArrayMap<String, ConversationState> map = new ArrayMap<>();
            map.put(conversationId, null);
            database.beginTransaction();
            try {
                relations.loadConversations(map);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return map.get(conversationId);
        });
    }

    @Override
    public Observable<List<ConversationState>> getAll() {
        return RxRoom.createObservable(database, true, TABLES, () -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM conversation", 0);
            ArrayMap<String, ConversationState> map = new ArrayMap<>();
            ArrayList<String> ids = new ArrayList<>();
            database.beginTransaction();
            try {
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(0)) {
                            ids.add(cursor.getString(0));
                            map.put(cursor.getString(0), null);
                        }
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                relations.loadConversations(map);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            ArrayList<ConversationState> result = new ArrayList<>(ids.size());
            for (String id : ids) {
                result.add(map.get(id));
            }
            return result;
        });
    }

    @Override
    public Maybe<ParticipantEntity> findMember(String userId, String conversationId) {
        return participantDao.queryTags(conversationId, userId);
    }

    @Override
    public void updateLastPokeTime(DateTime pokeTime, String conversationId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateTimeStatement.acquire();
        String time = converters.dateTimeToString(pokeTime);
        if (time == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, time);
        }
        if (conversationId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, conversationId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateTimeStatement.release(statement);
        }
    }
}
