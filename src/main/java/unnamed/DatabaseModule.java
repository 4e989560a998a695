package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.telvomex.garage.touch.LocalRoomDatabase;

/**
 * Dagger module of the local database: builds the Room database with its migrations. Stateless;
 * the DAO bindings read their DAO straight from the database.
 */
public final class DatabaseModule {
    public static final String DATABASE_NAME = "local_room_database";

    public LocalRoomDatabase provideDatabase(Context context) {
        return Room.databaseBuilder(context, LocalRoomDatabase.class, DATABASE_NAME)
                .addMigrations(LocalRoomDatabase.MIGRATION_4_5, LocalRoomDatabase.MIGRATION_5_6,
                        LocalRoomDatabase.MIGRATION_6_7, LocalRoomDatabase.MIGRATION_7_8,
                        LocalRoomDatabase.MIGRATION_8_9, LocalRoomDatabase.MIGRATION_9_10,
                        LocalRoomDatabase.MIGRATION_10_11, LocalRoomDatabase.MIGRATION_11_12,
                        LocalRoomDatabase.MIGRATION_12_13, LocalRoomDatabase.MIGRATION_13_14)
                .build();
    }
}
