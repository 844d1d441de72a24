/*
 * Checks that ChangeReceiver rebooks or clears the name-day reminder on system changes. setUp
 * turns on exact alarms and sets the reminder to one day ahead at 7:30. It also stars a name five
 * days from now, so a booked alarm falls four days from now at 7:30. Alarms are read back from
 * Robolectric's shadow AlarmManager.
 */
package org.welrerix.receiver

import android.app.AlarmManager
import android.app.AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.welrerix.data.di.WelrerixDatabaseModule
import org.welrerix.data.repository.CalendarRepository

@RunWith(RobolectricTestRunner::class)
class ChangeReceiverTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("welrerix.preferences", Context.MODE_PRIVATE)
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Before
    fun setUp() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Times are stored as hour:minute text, here 7:30.
        prefs.edit().putString("welrerix.notif_day", "1").putString("welrerix.notif_time", "7:30").commit()
        val repository = CalendarRepository(WelrerixDatabaseModule.provideDatabase(context).calendarDao())
        val date = LocalDate.now().plusDays(5)
        runBlocking { repository.setStarred(date, repository.fetchNameInfo(date).first().first().name, true) }
    }

    /**
     * Only the action is set, and the receiver is called directly rather than through a broadcast.
     */
    private fun receive(action: String) = ChangeReceiver().onReceive(context, Intent(action))

    @Test
    fun reschedulesTheReminderOnEachChangeAndIgnoresOtherActions() {
        // Star at today plus 5 and reminder 1 day early give today plus 4, at 7:30 in the system
        // zone.
        val alarmTime = LocalDate.now().plusDays(4).atTime(7, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_MY_PACKAGE_REPLACED, ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)) {
            // nextScheduledAlarm removes the alarm it returns, so each round checks an alarm
            // booked by that very action.
            receive(action)
            assertEquals(action, alarmTime, alarms.nextScheduledAlarm?.triggerAtTime)
        }
        // The loop has emptied the alarm list, so a null here shows the locale change booked
        // nothing.
        receive(Intent.ACTION_LOCALE_CHANGED)
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun leavesNoAlarmWhenRemindersAreOffOrExactAlarmsAreDenied() {
        // The boot booking leaves an alarm pending, and peekNextScheduledAlarm does not remove it.
        // A null afterwards therefore shows the receiver cancelled the alarm once reminders were
        // switched off.
        receive(Intent.ACTION_BOOT_COMPLETED)
        prefs.edit().putBoolean("welrerix.notifications", false).commit()
        receive(Intent.ACTION_TIME_CHANGED)
        assertNull(alarms.peekNextScheduledAlarm())

        prefs.edit().putBoolean("welrerix.notifications", true).commit()
        receive(Intent.ACTION_BOOT_COMPLETED)
        // The same check with exact alarms denied: the alarm booked at boot must be gone after the
        // permission change.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        receive(ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)
        assertNull(alarms.peekNextScheduledAlarm())
    }
}
