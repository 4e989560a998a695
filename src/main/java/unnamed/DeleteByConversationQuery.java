/*
 * Holds one reusable SQL statement that deletes every videos row whose conversation_id equals the
 * single bound argument.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByConversationQuery extends SharedSQLiteStatement {

    public DeleteByConversationQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM videos WHERE conversation_id = ?";
    }
}
