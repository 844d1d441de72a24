/*
 * Runs when Room opens the copied asset database. It picks an old database that still exists,
 * reads its starred name days through a plain SQLite helper, and marks the matching rows starred
 * in the new database. Every listed old database is then deleted, whether or not one was found.
 */
package org.welrerix.data

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Carries the starred name days over from the newest existing old database into the
 * prepackaged one, then deletes all old databases.
 */
class MigratingCallback(
    private val context: Context,
    private val oldDatabaseNames: List<String>
) : RoomDatabase.PrepackagedDatabaseCallback() {
    override fun onOpenPrepackagedDatabase(db: SupportSQLiteDatabase) {
        val existingDatabaseList = context.databaseList()
        // lastOrNull takes the latest match in list order. For example, with names [a, b] and both
        // on the device, b is used.
        val oldDatabaseToUse = oldDatabaseNames.lastOrNull { it in existingDatabaseList }

        if (oldDatabaseToUse != null) {
            val starredEntities =
                findStarredNameDays(ExistingDbHelper(context, oldDatabaseToUse).readableDatabase)
            restoreStarredNameDays(starredEntities, db)
        }

        oldDatabaseNames.forEach { context.deleteDatabase(it) }
    }

    private fun restoreStarredNameDays(entities: List<StarredNameDay>, db: SupportSQLiteDatabase) {
        if (entities.isNotEmpty()) {
            // Batches of 100 keep each statement to 200 bound arguments. Each entity adds one OR
            // clause, and its calendar id and name are bound in that order.
            entities.chunked(100).forEach { batch ->
                db.execSQL(
                    "UPDATE calendar_name_info_join SET is_starred = 1 WHERE id IN " +
                            "(SELECT CNI.id FROM calendar_name_info_join CNI INNER JOIN name_info NI " +
                            "ON (CNI.name_info_id = NI.id) WHERE " +
                            batch.joinToString(separator = " OR ") {
                                "(CNI.calendar_id = ? AND NI.name = ?)"
                            } + ")",
                    batch.flatMap { listOf(it.calendarId, it.name) }.toTypedArray()
                )
            }
        }
    }
}
