package unnamed;

import com.telvomex.garage.touch.LocalRoomDatabase;

/**
 * The local database as a whole, for the end of a session: clear() empties every table on the
 * disk executor (Room refuses to clear on the main thread).
 */
public final class DatabaseRepository {
    public final LocalRoomDatabase database;
    public final AppExecutors executors;

    public DatabaseRepository(LocalRoomDatabase database, AppExecutors executors) {
        this.database = database;
        this.executors = executors;
    }

    public final void clear() {
        executors.diskIo.execute(database::clearAllTables);
    }
}
