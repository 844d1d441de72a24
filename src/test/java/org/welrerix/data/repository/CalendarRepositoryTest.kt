/*
 * Tests how CalendarRepository maps dates to day ids and keeps stars. Day ids run from 1 to 366 in
 * every year, and a common year skips id 55. From 24 February on, a common year's ids are one
 * above the day of year. Each test gets its own database from createWelrerixDatabase and closes it
 * afterwards.
 */
package org.welrerix.data.repository

import android.app.Application
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.welrerix.data.createWelrerixDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarRepositoryTest {
    private val db = createWelrerixDatabase(RuntimeEnvironment.getApplication())
    private val repository = CalendarRepository(db.calendarDao())

    @After
    fun close() = db.close()

    @Test
    fun everyDayHasPrimaryNamesAndTheLeapDayIsOnlyInLeapYears() = runBlocking {
        // The date passed in becomes the isToday item, and the list is as long as that date's
        // year.
        val leap = repository.getCalendarItems(LocalDate.of(2024, 3, 1)).first()
        val common = repository.getCalendarItems(LocalDate.of(2023, 3, 1)).first()
        assertEquals(366, leap.size)
        assertEquals(365, common.size)
        assertTrue((leap + common).all { it.primaryNames.isNotEmpty() })
        // 1 March 2024 is day of year 61 (31 + 29 + 1); in a leap year the id equals the day of
        // year.
        assertEquals(61, leap.single { it.isToday }.id)
        assertEquals(LocalDate.of(2024, 2, 24), leap.single { it.id == 55 }.date)
        // In 2023 no item has id 55. 24 February, day of year 55, takes id 56, and 1 March (day
        // 60) takes 61.
        assertNull(common.find { it.id == 55 })
        assertEquals(LocalDate.of(2023, 2, 24), common.single { it.id == 56 }.date)
        assertEquals(LocalDate.of(2023, 3, 1), common.single { it.id == 61 }.date)
        // 31 December of a common year is day 365 but id 366, so both kinds of year end on the
        // same id.
        assertEquals(LocalDate.of(2023, 12, 31), common.last().date)
        assertEquals(
            listOf(55, 56, 61, 61, 366),
            listOf(LocalDate.of(2024, 2, 24), LocalDate.of(2023, 2, 24), LocalDate.of(2024, 3, 1),
                LocalDate.of(2023, 3, 1), LocalDate.of(2023, 12, 31)).map(CalendarRepository::dayToId)
        )
    }

    @Test
    fun starredNameIsInStarredNamesAndStreamUntilUnstarred() = runBlocking {
        val date = LocalDate.of(2023, 1, 14)
        val name = repository.fetchNameInfo(date).first().first { it.isPrimary }.name
        repository.setStarred(date, name, true)
        assertEquals(listOf(name), repository.getStarredNames(date))
        // 14 January is id 14, so the stream pairs 14 with the starred name.
        assertEquals(listOf(14 to name), repository.getStarredCalendarItemsStream().first().map { it.id to it.name })
        repository.setStarred(date, name, false)
        assertEquals(emptyList<String>(), repository.getStarredNames(date))
    }

    @Test
    fun nextStarredDayLooksIntoTheNextYear() = runBlocking {
        // No star exists yet, so no next day is found.
        assertNull(repository.getNextStarredDay(LocalDate.of(2023, 6, 1)))
        val date = LocalDate.of(2023, 3, 1)
        repository.setStarred(date, repository.fetchNameInfo(date).first()[0].name, true)
        assertEquals(date, repository.getNextStarredDay(LocalDate.of(2023, 2, 1)))
        // From 1 December no starred day is left in 2023, so the search moves on to id 61 in 2024,
        // which is again 1 March.
        assertEquals(LocalDate.of(2024, 3, 1), repository.getNextStarredDay(LocalDate.of(2023, 12, 1)))
    }
}
