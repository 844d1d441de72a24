/*
 * Tests NotificationReceiver, which posts the reminder for starred names and books the next alarm.
 * The fields share one database, the preferences, and shadow notification and alarm managers.
 * setUp sets the reminder time to 7:30, and each test sets how many days ahead to look. receive
 * fires the receiver and reads back the text of the notification posted under the name day's day
 * of year.
 */
package org.welrerix.receiver

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.welrerix.data.di.WelrerixDatabaseModule
import org.welrerix.data.repository.CalendarRepository

@RunWith(RobolectricTestRunner::class)
class NotificationReceiverTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val database = WelrerixDatabaseModule.provideDatabase(context)
    private val repository = CalendarRepository(database.calendarDao())
    private val prefs = context.getSharedPreferences("welrerix.preferences", Context.MODE_PRIVATE)
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        prefs.edit().putString("welrerix.notif_time", "7:30").commit()
    }

    /**
     * Stars the first name listed for the date and returns that name, for use in the expected
     * message.
     */
    private fun star(date: LocalDate): String = runBlocking {
        repository.fetchNameInfo(date).first().first().name.also { repository.setStarred(date, it, true) }
    }

    private fun receive(date: LocalDate): String? {
        NotificationReceiver().onReceive(context, Intent(context, NotificationReceiver::class.java))
        // The notification id is the name day's day of year, so a missing notification gives null.
        return notifications.getNotification(date.dayOfYear)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
    }

    @Test
    fun postsTheStarredNamesOfTheDayAheadAndBooksTheNextAlarm() {
        // Two days ahead selects the day-after-tomorrow wording.
        prefs.edit().putString("welrerix.notif_day", "2").commit()
        val date = today.plusDays(2)
        // No day of the shipped data has three names: three starred ones are added to this day.
        database.openHelper.writableDatabase.execSQL("INSERT INTO calendar_name_info_join " +
            "(calendar_id, name_info_id, is_primary, is_starred) SELECT ?, id, 0, 1 FROM name_info WHERE id <= 3",
            arrayOf(CalendarRepository.dayToId(date)))

        // The names with ids 1 to 3 are joined with commas and a final "and".
        assertEquals("The day after tomorrow is the name day of Adam, Alžběta and Bohumil", receive(date))
        // The only starred day lies before the search start, so the next one is found a year on.
        val next = CalendarRepository.idToLocalDate(CalendarRepository.dayToId(date), date.year + 1).minusDays(2)
        // The expected alarm is that day id in the following year, two days earlier, at 7:30 local
        // time.
        assertEquals(next.atTime(7, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
            alarms.nextScheduledAlarm?.triggerAtTime)
        // A successful post stores a positive value under welrerix.latest_notif.
        assertTrue(prefs.getLong("welrerix.latest_notif", 0) > 0)
    }

    @Test
    fun messageTellsHowManyDaysAheadTheNameDayIs() {
        // Offsets 0, 1 and 5 cover the today, tomorrow and in-N-days wordings. Stars from earlier
        // rounds stay set, but they sit on other days.
        for ((day, message) in listOf(0 to "Today is the name day of %s", 1 to "Tomorrow is the name day of %s",
            5 to "The name day of %s is in 5 days")) {
            prefs.edit().putString("welrerix.notif_day", "$day").commit()
            val date = today.plusDays(day.toLong())
            assertEquals(message.format(star(date)), receive(date))
        }
    }

    @Test
    fun postsNothingWhenNoNameIsStarred() {
        // With no star, nothing is posted, nothing is recorded and no alarm is booked.
        assertNull(receive(today.plusDays(1)))
        assertTrue(notifications.allNotifications.isEmpty())
        assertFalse(prefs.contains("welrerix.latest_notif"))
        assertNull(alarms.nextScheduledAlarm)
    }
}
