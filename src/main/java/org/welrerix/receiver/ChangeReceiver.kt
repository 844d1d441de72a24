/*
 * Re-arms the notification alarm after clock, date, time zone, boot, package replacement or
 * exact-alarm permission changes, and re-arms the widget midnight alarm when widgets are placed.
 */
package org.welrerix.receiver

import android.app.AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_BOOT_COMPLETED
import android.content.Intent.ACTION_DATE_CHANGED
import android.content.Intent.ACTION_MY_PACKAGE_REPLACED
import android.content.Intent.ACTION_TIMEZONE_CHANGED
import android.content.Intent.ACTION_TIME_CHANGED
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.welrerix.NotificationService
import timber.log.Timber

@AndroidEntryPoint
class ChangeReceiver : Hilt_ChangeReceiver() {

    @Inject
    lateinit var notificationService: NotificationService

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        Timber.i("Updating scheduled alarms due to action: %s", intent.action)
        // Any other action is ignored. runBlocking holds onReceive until updateAlarm returns, so
        // the suspend call completes before the receiver ends.
        when (intent.action) {
            ACTION_DATE_CHANGED,
            ACTION_TIMEZONE_CHANGED,
            ACTION_TIME_CHANGED,
            ACTION_BOOT_COMPLETED,
            ACTION_MY_PACKAGE_REPLACED,
            ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> runBlocking {
                notificationService.updateAlarm()

                // Skipped when no widget is placed, so no midnight alarm is created for users
                // without widgets.
                if (BaseAppWidgetProvider.hasAnyEnabledWidget(context)) {
                    UpdateWidgetsReceiver.scheduleNextUpdate(context)
                }
            }
        }
    }
}
