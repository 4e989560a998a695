/*
 * Interface for a database handle with statement compilation, cursor queries, SQL execution with
 * or without bind arguments, transaction calls and status queries. It extends Closeable, so
 * callers can release it with close or try-with-resources.
 */
package unnamed;

import android.database.Cursor;
import android.database.SQLException;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {
    SqlStatement compileStatement(String sql);

    Cursor query(SqlQuery sqlQuery);

    Cursor rawQuery(String query);

    void execSQL(String sql) throws SQLException;

    /**
     * Like execSQL, but with bind arguments. It is declared to throw SQLException.
     */
    void execSQLWithArgs(String sql, Object[] bindArgs) throws SQLException;

    List<Pair<String, String>> getAttachedDbs();

    String getPath();

    boolean inTransaction();

    boolean isOpen();

    boolean isWriteAheadLoggingEnabled();

    void beginTransaction();

    void endTransaction();

    void setTransactionSuccessful();

    void yieldIfContended();
}
