/*
 * Shares one compiled SQL statement among callers and compiles extra ones while it is busy.
 * acquire claims the cached statement through the inUse flag and compiles it on first use. When
 * another caller holds it, acquire returns a freshly compiled statement. release clears the flag
 * only for the cached statement, so every acquire of it must be paired with a release.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SqlStatementHolder
{
    /**
     * volatile so that a statement compiled by one thread is visible to the next thread that
     * claims it.
     */
    public volatile SqlStatement cachedStatement;
    public final AtomicBoolean inUse;
    public final RoomDatabase helper;

    public SqlStatementHolder(final RoomDatabase helper) {
        this.inUse = new AtomicBoolean(false);
        this.helper = helper;
    }

    public final SqlStatement createStatement() {
        final String sql = this.createSql();
        final RoomDatabase helper = this.helper;
        // Compiling is refused on the main thread and during a suspending transaction.
        helper.assertNotMainThread();
        helper.assertNotSuspendingTransaction();
        return helper.mOpenHelper.getWritableDatabase().compileStatement(sql);
    }

    public abstract String createSql();

    // Hands out the shared statement when it is free, otherwise a fresh one
    public final SqlStatement acquire() {
        this.helper.assertNotMainThread();
        if (this.inUse.compareAndSet(false, true)) {
            if (this.cachedStatement == null) {
                this.cachedStatement = this.createStatement();
            }
            return this.cachedStatement;
        }
        return this.createStatement();
    }

    public final void release(final SqlStatement sqlStatement) {
        // Fresh statements from the busy path leave the flag untouched, because they are never
        // shared.
        if (sqlStatement == this.cachedStatement) {
            this.inUse.set(false);
        }
    }
}
