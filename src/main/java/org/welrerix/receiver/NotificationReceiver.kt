/*
 * Handles the notification alarm: inside runBlocking it calls updateAlarm(false) and then posts
 * the notification for a computed date.
 */
package org.welrerix.receiver

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.welrerix.NotificationService
import org.welrerix.preference.Preferences

@AndroidEntryPoint
class NotificationReceiver : Hilt_NotificationReceiver() {

    @Inject
    lateinit var notificationService: NotificationService

    @Inject
    lateinit var prefs: Preferences

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        runBlocking {
            notificationService.updateAlarm(false)
            // The date is offset from today by notificationDay days; for example, a value of 2 on
            // a Monday gives Wednesday.
            val notificationDate = LocalDate.now().plusDays(prefs.notificationDay.toLong())
            notificationService.postNotification(notificationDate)
        }
    }
}
