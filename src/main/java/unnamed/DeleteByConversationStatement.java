/*
 * Supplies the SQL for a reusable Room statement that removes every participant row whose
 * conversation_id equals the single bound argument.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByConversationStatement extends SharedSQLiteStatement {
    public DeleteByConversationStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM participant WHERE conversation_id = ?";
    }
}
