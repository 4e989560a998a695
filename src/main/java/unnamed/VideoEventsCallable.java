/*
 * Runs one prepared query on the VideoEvent view inside a database transaction and turns each
 * cursor row into a VideoEventEntity. Stored sync-state text and status ints go back to TaskState
 * and UploadStatus through the DAO's enum converters. The transaction is marked successful only
 * after every row is read. The cursor is closed, and then the transaction is ended, even when
 * mapping throws. The query is released only when this callable is finalized, not after a call.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs a query of the VideoEvent view for VideoDao2 and maps its rows, in one transaction. */
public final class VideoEventsCallable implements Callable<List<VideoEventEntity>> {
    public final VideoDao2 dao;
    public final RoomSQLiteQuery statement;

    public VideoEventsCallable(VideoDao2 dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<VideoEventEntity> call() throws Exception {
        dao.database.beginTransaction();
        try {
            Cursor c = DBUtil.query(dao.database, statement, false);
            try {
                // Column indices are looked up by name once, and a missing column throws before
                // any row is read.
                int videoIdIndex = CursorUtil.getColumnIndexOrThrow(c, "videoId");
                int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(c, "conversationId");
                int syncStateIndex = CursorUtil.getColumnIndexOrThrow(c, "syncState");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(c, "status");
                // The list is sized from the cursor's row count, so it never has to grow.
                List<VideoEventEntity> result = new ArrayList<>(c.getCount());
                while (c.moveToNext()) {
                    VideoEventEntity item = new VideoEventEntity();
                    item.videoId = c.isNull(videoIdIndex) ? null : c.getString(videoIdIndex);
                    item.conversationId = c.isNull(conversationIdIndex) ? null : c.getString(conversationIdIndex);
                    item.syncState = dao.enumConverters.toTaskState(
                            c.isNull(syncStateIndex) ? null : c.getString(syncStateIndex));
                    // A null status column is passed to the converter as null rather than read as
                    // 0.
                    item.status = dao.enumConverters.toUploadStatus(
                            c.isNull(statusIndex) ? null : c.getInt(statusIndex));
                    result.add(item);
                }
                dao.database.setTransactionSuccessful();
                return result;
            } finally {
                c.close();
            }
        } finally {
            dao.database.endTransaction();
        }
    }

    @Override
    protected void finalize() {
        statement.release();
    }
}
