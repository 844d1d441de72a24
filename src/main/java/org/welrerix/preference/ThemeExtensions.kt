/*
 * Converts a Theme into the matching AppCompat night-mode constant; Battery-saver-only maps to
 * auto-battery mode, which turns dark only while battery saver is on.
 */
package org.welrerix.preference

import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES

fun Theme.toNightModeInt(): Int =
    when (this) {
        Theme.SYSTEM -> MODE_NIGHT_FOLLOW_SYSTEM
        Theme.LIGHT -> MODE_NIGHT_NO
        Theme.DARK -> MODE_NIGHT_YES
        Theme.BATTERY_SAVER_ONLY -> MODE_NIGHT_AUTO_BATTERY
    }
