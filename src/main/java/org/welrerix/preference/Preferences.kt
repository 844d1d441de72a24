/*
 * Reads the app's settings from an injected SharedPreferences and turns the stored values into
 * typed results: a Theme, a notifications-enabled flag, the hour and minute of a notification
 * time, and a day number. It also records when the latest notification happened. Every getter
 * reads storage again on each access, so callers always see the current stored value and nothing
 * is cached. Theme values are not hard-coded; they are matched against string resources, so the
 * resource values and the stored strings must agree.
 */
package org.welrerix.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Named
import org.welrerix.R

class Preferences @Inject constructor(
    private val context: Context,
    @Named("app") private val sharedPreferences: SharedPreferences) {

    /**
     * Resolved once at construction and used as the fallback whenever KEY_THEME has never been
     * written.
     */
    private val defaultThemeValue = context.getString(R.string.pref_theme_default_value)

    val theme: Theme
        get() {
            val value = sharedPreferences.getString(KEY_THEME,
                defaultThemeValue)

            // A stored string that equals none of the four resource values throws instead of
            // falling back to a default theme.
            return when (value) {
                context.getString(R.string.pref_theme_system_value) -> Theme.SYSTEM
                context.getString(R.string.pref_theme_light_value) -> Theme.LIGHT
                context.getString(R.string.pref_theme_dark_value) -> Theme.DARK
                context.getString(R.string.pref_theme_battery_value) -> Theme.BATTERY_SAVER_ONLY
                else -> throw IllegalArgumentException("Invalid preference value for theme")
            }
        }

    val isNotificationEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_NOTIFICATIONS,
            true)

    val notificationHour: Int
        get() {
            val time = sharedPreferences.getString(
                KEY_NOTIFICATION_TIME,
                "8:00")!!
            // With the default "8:00", split gives ["8", "00"], so this returns 8; a non-numeric
            // part throws NumberFormatException.
            return time.split(":")[0].toInt()
        }

    val notificationMinute: Int
        get() {
            val time = sharedPreferences.getString(
                KEY_NOTIFICATION_TIME,
                "8:00")!!
            // Index 1 of "8:00" is "00", which gives 0; a stored value with no ':' throws
            // IndexOutOfBoundsException here.
            return time.split(":")[1].toInt()
        }

    val notificationDay: Int
        get() {
            val day = sharedPreferences.getString(
                KEY_NOTIFICATION_DAY,
                "1")!!
            // The day is stored as a string, so the default "1" becomes 1, and non-numeric text
            // throws NumberFormatException.
            return day.toInt()
        }

    /**
     * The core-ktx edit block applies the change asynchronously by default, so the write is not
     * yet on disk when this returns.
     */
    fun setLastNotificationTime(lastNotificationTime: Long): Unit =
        sharedPreferences.edit {
            putLong(KEY_LATEST_NOTIFICATION,
                lastNotificationTime)
        }

    companion object {
        private const val KEY_THEME = "welrerix.theme"
        private const val KEY_NOTIFICATIONS = "welrerix.notifications"
        private const val KEY_NOTIFICATION_TIME = "welrerix.notif_time"
        private const val KEY_NOTIFICATION_DAY = "welrerix.notif_day"
        private const val KEY_LATEST_NOTIFICATION = "welrerix.latest_notif"
    }
}
