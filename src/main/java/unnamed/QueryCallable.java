/*
 * Maps each row of a video_status query to a VideoStatusEntity. call() runs the held statement on
 * the DAO's database, looks up each column by name, and builds one entity per row through the
 * DAO's converters. The statement is released only when this object is finalized, so call() may
 * run more than once.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs a SELECT * query of video_status for VideoStatusDaoImpl and maps its rows. */
public final class QueryCallable implements Callable<List<VideoStatusEntity>> {
    public final VideoStatusDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public QueryCallable(VideoStatusDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<VideoStatusEntity> call() throws Exception {
        Cursor c = DBUtil.query(dao.database, statement, false);
        try {
            // Columns are found by name, so the query's column order does not matter; a missing
            // column throws before any row is read.
            int videoId = CursorUtil.getColumnIndexOrThrow(c, "video_id");
            int authorId = CursorUtil.getColumnIndexOrThrow(c, "author_id");
            int state = CursorUtil.getColumnIndexOrThrow(c, "state");
            int direction = CursorUtil.getColumnIndexOrThrow(c, "direction");
            int createdAt = CursorUtil.getColumnIndexOrThrow(c, "created_at");
            int updatedAt = CursorUtil.getColumnIndexOrThrow(c, "updated_at");
            int status = CursorUtil.getColumnIndexOrThrow(c, "status");
            int conversationId = CursorUtil.getColumnIndexOrThrow(c, "conversation_id");
            List<VideoStatusEntity> result = new ArrayList<>(c.getCount());
            // A NULL column becomes null; a non-null state must hold a TaskState name, or valueOf
            // throws and no list is returned.
            while (c.moveToNext()) {
                result.add(new VideoStatusEntity(
                        c.isNull(videoId) ? null : c.getString(videoId),
                        c.isNull(authorId) ? null : c.getString(authorId),
                        c.isNull(conversationId) ? null : c.getString(conversationId),
                        c.isNull(state) ? null : TaskState.valueOf(c.getString(state)),
                        Author.fromValue(c.isNull(direction) ? null : c.getString(direction)),
                        dao.jsonConverters.toDateTime(c.isNull(createdAt) ? null : c.getString(createdAt)),
                        dao.jsonConverters.toDateTime(c.isNull(updatedAt) ? null : c.getString(updatedAt)),
                        dao.converters.toUploadStatus(c.isNull(status) ? null : c.getInt(status))));
            }
            return result;
        } finally {
            // Closes the cursor whether the mapping succeeds or throws.
            c.close();
        }
    }

    @Override
    protected void finalize() {
        // The statement lives as long as this callable, so repeated calls reuse it.
        statement.release();
    }
}
