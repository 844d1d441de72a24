/*
 * Defines the Room database and its two DAOs and builds it from a bundled asset file.
 * MigratingCallback runs when the asset copy is opened, and DatabaseInitializerCallback runs on
 * creation. findStarredNameDays is called by MigratingCallback on an old database to read the rows
 * it should carry over.
 */
package org.welrerix.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import org.welrerix.data.dao.CalendarDao
import org.welrerix.data.dao.NameInfoDao

abstract class WelrerixDatabase : RoomDatabase() {
    abstract fun calendarDao(): CalendarDao
    abstract fun nameInfoDao(): NameInfoDao
}

fun createWelrerixDatabase(context: Context, name: String = "welrerix_v3"): WelrerixDatabase {
    return Room.databaseBuilder(
        context,
        WelrerixDatabase::class.java,
        name
    ).createFromAsset("welrerix.db", MigratingCallback(context, OLD_DATABASE_NAMES))
        .addCallback(DatabaseInitializerCallback(context))
        .build()
}

/**
 * Reads every join row whose is_starred is nonzero and pairs column 0, the calendar id, with
 * column 1, the name. use closes the cursor afterwards, and no matching rows gives an empty list.
 */
internal fun findStarredNameDays(db: SQLiteDatabase): List<StarredNameDay> = buildList {
    db.rawQuery(
        "SELECT CNI.calendar_id, NI.name FROM calendar_name_info_join CNI " +
                "INNER JOIN name_info NI " +
                "ON (CNI.name_info_id = NI.id) " +
                "WHERE CNI.is_starred != 0",

        emptyArray()
    ).use { cursor ->
        while (cursor.moveToNext()) {
            val calendarId = cursor.getInt(0)
            val name = cursor.getString(1)
            add(StarredNameDay(calendarId = calendarId, name = name))
        }
    }
}

private val OLD_DATABASE_NAMES: List<String> = listOf("welrerix", "welrerix_v2")
