/*
 * Room database for the app_info table, reached through one instance that is built lazily on first
 * use.
 */
package com.alsanor.gameboosterplus.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {AppInfoEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // The test base class closes and clears this field by reflection under the name instance, so
    // renaming it breaks that cleanup.
    private static AppDatabase instance;

    public abstract AppInfoDao appInfoDao();

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the database from holding on to an activity.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "game_booster.db")
                    .build();
        }
        return instance;
    }
}
