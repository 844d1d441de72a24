/*
 * Keeps widgets fresh with a self-renewing alarm: each broadcast first schedules the next midnight
 * alarm and then runs WidgetUpdater.updateAll through goAsync on the database dispatcher. Both
 * companion methods build the same PendingIntent, with request code 0 and an explicit intent to
 * this receiver, so cancelScheduledUpdate matches whatever scheduleNextUpdate set.
 */
package org.welrerix.receiver

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.PermissionChecker
import androidx.core.content.PermissionChecker.PERMISSION_GRANTED
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalTime
import java.time.ZonedDateTime
import javax.inject.Inject
import org.welrerix.base.di.AppCoroutineDispatchers
import org.welrerix.base.util.goAsync
import org.welrerix.base.util.toEpochMillis
import org.welrerix.widget.WidgetUpdater
import timber.log.Timber

/**
 * A [BroadcastReceiver] that updates all widgets.
 */
@AndroidEntryPoint
class UpdateWidgetsReceiver : Hilt_UpdateWidgetsReceiver() {

    @Inject
    lateinit var coroutineDispatchers: AppCoroutineDispatchers

    @Inject
    lateinit var widgetUpdater: WidgetUpdater

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Timber.d("onReceive called, action: %s", intent.action)

        // Scheduling before the update keeps the chain of alarms going even if updateAll fails or
        // runs long.
        scheduleNextUpdate(context)

        goAsync(this, coroutineDispatchers.database) {
            widgetUpdater.updateAll()
        }
    }

    companion object {
        fun cancelScheduledUpdate(context: Context) {
            Timber.i("widget updates canceled")
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, Intent(context, UpdateWidgetsReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            alarmManager.cancel(pendingIntent)
        }

        fun scheduleNextUpdate(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Setting an alarm with an equal PendingIntent replaces the earlier one, so repeated
            // calls leave a single pending alarm.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, Intent(context, UpdateWidgetsReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

            // This gives the next local midnight. At 23:30, adding a day and resetting the time
            // gives 00:00 thirty minutes later; at 00:10 it gives the midnight almost a full day
            // away.
            val alarmTime = ZonedDateTime.now().plusDays(1)
                .with(LocalTime.MIDNIGHT)

            // Without USE_EXACT_ALARM the inexact variant is used, which the system may deliver
            // after midnight.
            val permissionCheck = PermissionChecker.checkSelfPermission(context, Manifest.permission.USE_EXACT_ALARM)
            if (permissionCheck == PERMISSION_GRANTED) {
                Timber.i("Scheduling exact widget update for %s", alarmTime)
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.toEpochMillis(), pendingIntent)
            } else {
                Timber.i("Scheduling inexact widget update for %s", alarmTime)
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.toEpochMillis(), pendingIntent)
            }
        }
    }
}
