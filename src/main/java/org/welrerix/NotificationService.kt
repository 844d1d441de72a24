/*
 * Posts a reminder notification for a date's starred names and schedules the exact alarm that
 * triggers the next one. updateAlarm first cancels the pending broadcast to NotificationReceiver.
 * If notifications are enabled and exact alarms are allowed, it finds the next starred day at
 * least notificationDay days ahead. It then sets a wake-up alarm that many days earlier, at the
 * preferred hour and minute. postNotification creates the channel, builds the text through
 * buildNotificationMessage and records the posting time. Both paths read the same
 * CalendarRepository and Preferences.
 */
package org.welrerix

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.color.MaterialColors
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import org.welrerix.data.repository.CalendarRepository
import org.welrerix.preference.Preferences
import org.welrerix.receiver.NotificationReceiver
import org.welrerix.ui.MainActivity
import timber.log.Timber

class NotificationService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val calendarRepository: CalendarRepository,
    private val prefs: Preferences
) {

    suspend fun postNotification(date: LocalDate) {
        createNotificationChannel()

        val starredNames = calendarRepository.getStarredNames(date)
        // With no starred names nothing is posted and the last notification time stays unchanged.
        if (starredNames.isEmpty()) {
            return
        }

        // Pending intent for opening the app
        val openAppIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val resultPendingIntent: PendingIntent? = PendingIntent.getActivity(
            context,
            0,
            openAppIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val message = buildNotificationMessage(date, starredNames)

        val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_notification)
            color = MaterialColors.getColor(context, android.R.attr.colorPrimary, Color.WHITE)
            setContentTitle(context.getString(R.string.notif_title))
            setContentText(message)
            setContentIntent(resultPendingIntent)
            setAutoCancel(true)
            priority = NotificationCompat.PRIORITY_DEFAULT
            setCategory(NotificationCompat.CATEGORY_REMINDER)
            setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            setDefaults(Notification.DEFAULT_LIGHTS)
        }

        // The ID is the day of the year, so posting twice for one date replaces the earlier
        // notification.
        NotificationManagerCompat.from(context).notify(date.dayOfYear, builder.build())
        prefs.setLastNotificationTime(System.currentTimeMillis())
    }

    /**
     * Channels exist only from API 26, so on older versions this does nothing and the builder's
     * channel ID goes unused.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channelName = context.getString(R.string.notif_channel_name)
            val channel = NotificationChannel(CHANNEL_ID, channelName, importance)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun buildNotificationMessage(date: LocalDate, starredNames: List<String>): String {
        // Counts calendar days from today, for example 10 May to 13 May gives 3, which takes the
        // else branch. Past dates give negative counts and also fall to else.
        val daysRemaining = ChronoUnit.DAYS.between(LocalDate.now(), date).toInt()
        val resources = context.resources

        val namesBuilder = StringBuilder()
        starredNames.forEachIndexed { index, name ->
            namesBuilder.append(name)

            // Joins names as a list, so ["A", "B", "C"] becomes "A, B and C" and ["A", "B"]
            // becomes "A and B". A single name gets no separator because index 0 is also size - 1.
            if (index == starredNames.size - 2) {
                namesBuilder.append(' ')
                namesBuilder.append(context.getString(R.string.and_conjunctive))
                namesBuilder.append(' ')
            } else if (index != starredNames.size - 1) {
                namesBuilder.append(", ")
            }
        }
        val namesString = namesBuilder.toString()

        return when (daysRemaining) {
            0 -> resources.getString(R.string.notif_message_today, namesString)
            1 -> resources.getString(R.string.notif_message_tomorrow, namesString)
            2 -> resources.getString(R.string.notif_message_day_after_tomorrow, namesString)
            else -> resources.getString(R.string.notif_message_x_days_later, namesString, daysRemaining)
        }
    }

    private fun isItBeforeNotificationTime(): Boolean {
        val notifTime = LocalTime.of(prefs.notificationHour, prefs.notificationMinute)
        val nowTime = LocalTime.now()
        // Compares local wall-clock times only; exactly at the notification minute this returns
        // false.
        return nowTime.isBefore(notifTime)
    }

    suspend fun updateAlarm(postNotificationIfNeeded: Boolean = true) {
        // Request code 0 and the same receiver intent make this match the previously scheduled
        // alarm, so cancel removes it.
        val intent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, NotificationReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling before the checks means that disabling notifications or losing the permission
        // leaves no alarm behind.
        alarmManager.cancel(intent)

        if (!prefs.isNotificationEnabled) {
            Timber.w("Notifications are disabled in app preferences")
            return
        }

        if (!AlarmManagerCompat.canScheduleExactAlarms(alarmManager)) {
            Timber.w("No permission to schedule exact alarms")
            return
        }

        // With notificationDay 2 on 10 May, the search starts on 12 May while today's time is
        // still ahead, otherwise on 13 May. Passing false always skips today.
        val nextNotificationDate =
            LocalDate.now().plusDays(prefs.notificationDay.toLong()) // Min. N days into the future
                .plusDays(if (postNotificationIfNeeded && isItBeforeNotificationTime()) 0 else 1) // Skip a day unless today's notification time is still ahead

        // No upcoming starred day means no alarm is set.
        val starredDate = calendarRepository.getNextStarredDay(nextNotificationDate) ?: return
        // Shifts back by the lead time, so a starred 12 May with lead 2 notifies on 10 May.
        val notificationDate = starredDate.minusDays(prefs.notificationDay.toLong())

        val alarmDate = notificationDate
            .atTime(prefs.notificationHour, prefs.notificationMinute, 0)
            .atZone(ZoneId.systemDefault())

        Timber.i("Scheduling notification for $alarmDate")
        // RTC_WAKEUP with epoch millis from the system zone wakes the device even in idle mode.
        AlarmManagerCompat.setExactAndAllowWhileIdle(
            alarmManager,
            AlarmManager.RTC_WAKEUP,
            alarmDate.toInstant().toEpochMilli(),
            intent
        )
    }

    companion object {
        const val CHANNEL_ID = "name_day_remainder"
    }
}
