/*
 * Performs no data backup or restore of its own and only logs those calls. After a restore
 * completes, it builds a NotificationService by hand from the database and shared preferences and
 * reschedules the reminder alarm.
 */
package org.welrerix

import android.app.backup.BackupAgent
import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.os.ParcelFileDescriptor
import android.util.Log
import kotlinx.coroutines.runBlocking
import org.welrerix.data.di.WelrerixDatabaseModule
import org.welrerix.data.repository.CalendarRepository
import org.welrerix.di.AppModule
import org.welrerix.preference.Preferences

class WelrerixBackupAgent : BackupAgent() {
    // Built on each access, once the agent's context is attached
    private val notificationService: NotificationService
        get() = NotificationService(
            this,
            CalendarRepository(WelrerixDatabaseModule.provideDatabase(this).calendarDao()),
            Preferences(this, AppModule.provideSharedPreferences(this))
        )

    override fun onBackup(oldState: ParcelFileDescriptor, data: BackupDataOutput, newState: ParcelFileDescriptor?) {
        Log.i("WelrerixBackupAgent", "onBackup")
    }

    override fun onRestore(data: BackupDataInput, version: Int, newState: ParcelFileDescriptor) {
        Log.i("WelrerixBackupAgent", "onRestore")
    }

    override fun onRestoreFinished() {
        super.onRestoreFinished()
        Log.i("WelrerixBackupAgent", "Restore finished")

        // onRestoreFinished is not a suspend function, so runBlocking holds the calling thread
        // until updateAlarm has cancelled and possibly rescheduled the alarm.
        runBlocking {
            notificationService.updateAlarm(postNotificationIfNeeded = true)
        }
    }
}
