/*
 * Checks that finishing a backup restore books the name-day reminder from the preferences already
 * on the device. The test writes the reminder settings and a star, as a restore would leave them.
 * It then calls onRestoreFinished on a backup agent that Robolectric builds, and reads the alarm
 * it booked from the shadow AlarmManager.
 */
package org.welrerix

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.welrerix.data.di.WelrerixDatabaseModule
import org.welrerix.data.repository.CalendarRepository

@RunWith(RobolectricTestRunner::class)
class WelrerixBackupAgentTest {

    @Test
    fun restoreReschedulesTheReminderFromTheRestoredPreferences() {
        val context: Application = ApplicationProvider.getApplicationContext()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // commit writes synchronously, so both settings are in place before the agent reads them.
        context.getSharedPreferences("welrerix.preferences", Context.MODE_PRIVATE).edit()
            .putString("welrerix.notif_day", "3").putString("welrerix.notif_time", "21:15").commit()
        val repository = CalendarRepository(WelrerixDatabaseModule.provideDatabase(context).calendarDao())
        val date = LocalDate.now().plusDays(10)
        // The first name listed for that day is starred, so the reminder has a starred day to aim
        // at.
        runBlocking { repository.setStarred(date, repository.fetchNameInfo(date).first().first().name, true) }

        Robolectric.setupBackupAgent(WelrerixBackupAgent::class.java).onRestoreFinished()

        // The star lies 10 days ahead and the reminder comes 3 days early, so the alarm is due at
        // today plus 7 days, 21:15 in the system zone.
        assertEquals(date.minusDays(3).atTime(21, 15).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
            shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm?.triggerAtTime)
    }
}
