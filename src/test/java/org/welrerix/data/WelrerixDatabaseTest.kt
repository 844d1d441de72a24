/*
 * Exercises the database factory: carrying stars over from an older database layout, and name
 * search. The first test builds the old files by hand before createWelrerixDatabase runs, so the
 * factory meets them on its first open. The second test searches the shipped name data.
 */
package org.welrerix.data

import android.app.Application
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.welrerix.data.model.Gender
import org.welrerix.data.model.NameWithGender
import org.welrerix.data.repository.NameInfoRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelrerixDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun starsOfTheOldDatabaseAreCarriedOverAndTheOldFilesDeleted() = runBlocking {
        // Both legacy files are only created empty; the test checks just that they are removed.
        val legacy = listOf("calendar.db", "name_info.db")
        legacy.forEach { context.openOrCreateDatabase(it, Context.MODE_PRIVATE, null).close() }
        // A minimal old layout: Jiří (7) is starred on calendar day 14, and Hana (8) is on day 11
        // but not starred.
        context.openOrCreateDatabase("welrerix_v2", Context.MODE_PRIVATE, null).use {
            it.execSQL("CREATE TABLE name_info (id INTEGER PRIMARY KEY, name TEXT)")
            it.execSQL("CREATE TABLE calendar_name_info_join (calendar_id INTEGER, name_info_id INTEGER, is_starred INTEGER)")
            it.execSQL("INSERT INTO name_info VALUES (?, ?), (?, ?)", arrayOf<Any>(7, "Jiří", 8, "Hana"))
            it.execSQL("INSERT INTO calendar_name_info_join VALUES (?, ?, ?), (?, ?, ?)", arrayOf(14, 7, 1, 11, 8, 0))
        }
        val db = createWelrerixDatabase(context)
        // Only the starred row carries over: day 14 lists Jiří, and the starred stream holds day
        // 14 but not day 11.
        assertEquals(listOf("Jiří"), db.calendarDao().getStarredNames(14))
        assertEquals(listOf(14), db.calendarDao().getStarredItemsStream().first().map { it.id })
        (legacy + "welrerix_v2").forEach { assertFalse(it, it in context.databaseList()) }
        db.close()
    }

    @Test
    fun searchFindsNamesByAccentedAndUnaccentedPrefix() = runBlocking(Dispatchers.IO) {
        val db = createWelrerixDatabase(context)
        val repository = NameInfoRepository(db.nameInfoDao())
        // An accented prefix returns exactly one match, with its gender. The unaccented "ste"
        // finds the same single name.
        assertEquals(listOf(NameWithGender("Štěpán", Gender.MALE)), repository.searchForName("Ště"))
        assertEquals(listOf("Štěpán"), repository.searchForName("ste").map { it.name })
        db.close()
    }
}
