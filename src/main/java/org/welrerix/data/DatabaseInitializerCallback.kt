package org.welrerix.data

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Deletes all legacy databases when the database is created.
 */
class DatabaseInitializerCallback(private val context: Context) : RoomDatabase.Callback() {
    /**
     * Runs when Room creates the database. Deleting a name with no file just returns false.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        LegacyDatabases.entries.forEach { legacy ->
            context.deleteDatabase(legacy.dbName)
        }
    }
}
