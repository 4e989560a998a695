/*
 * Wraps one video status insert in a Callable, so a caller can run it later or on another thread.
 * call() opens a transaction on the DAO's database, inserts, marks it successful and then ends it.
 */
package unnamed;

import java.util.concurrent.Callable;

/** Inserts one video_status row for VideoStatusDaoImpl (insert-or-ignore), in one transaction. */
public final class InsertCallable implements Callable<Void> {
    public final VideoStatusDaoImpl dao;
    public final VideoStatusEntity entity;

    public InsertCallable(VideoStatusDaoImpl dao, VideoStatusEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Void call() {
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(entity);
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            // This runs in finally even when insert throws; without the success mark, ending the
            // transaction rolls the insert back.
            dao.database.endTransaction();
        }
    }
}
