/*
 * Wraps Compose content in Material themes whose colors follow the AppCompat night-mode setting,
 * falling back to the system setting. Each wrapper applies WelrerixShapes. The gender and weekday
 * helpers choose one of four accent colors by gender and lightness. The ColorScheme extensions
 * judge lightness from the background luminance rather than from a dark-mode flag.
 */
package org.welrerix.ui.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import java.time.DayOfWeek
import org.welrerix.data.model.Gender

@Composable
fun WelrerixTheme(darkTheme: Boolean = isNightMode(), content: @Composable () -> Unit) {
    MaterialTheme(getThemeColors(darkTheme), WelrerixShapes, content = content)
}

@Composable
fun DefaultAppBarTheme(darkTheme: Boolean = isNightMode(), content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme =
        if (darkTheme) {
            darkColorScheme(surface = Color(0xFF27292F), onSurface = Color.White)
        } else {
            lightColorScheme(primary = Color(0xFFEDEEF5), onPrimary = Color.Black)
        },
        shapes = WelrerixShapes,
        content = content
    )
}

@Composable
fun isNightMode(): Boolean =
    when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_NO -> false
        AppCompatDelegate.MODE_NIGHT_YES -> true
        else -> isSystemInDarkTheme()
    }

@Composable
fun getThemeColors(darkTheme: Boolean = isNightMode()) =
    if (darkTheme) WelrerixDarkColors else WelrerixLightColors

@Composable
fun GenderBasedTheme(
    darkTheme: Boolean = isNightMode(),
    gender: Gender,
    content: @Composable () -> Unit
) {
    // Only primary is replaced, and darkTheme is negated because getColor takes lightness.
    MaterialTheme(
        colorScheme = getThemeColors(darkTheme).copy(primary = gender.getColor(!darkTheme)),
        shapes = WelrerixShapes,
        content = content
    )
}


/**
 * Sunday uses the FEMALE color; every other day uses the MALE color.
 */
fun ColorScheme.forWeekday(dayOfWeek: DayOfWeek) = if (dayOfWeek == DayOfWeek.SUNDAY) {
    Gender.FEMALE.getColor(isLight())
} else {
    Gender.MALE.getColor(isLight())
}

/**
 * A luminance of exactly 0.5 counts as dark.
 */
fun ColorScheme.isLight() = background.luminance() > .5

fun ColorScheme.forGender(gender: Gender) = gender.getColor(isLight())

/**
 * Branch order matters: the non-MALE branches give every other gender the same colors as FEMALE.
 */
fun Gender.getColor(isLight: Boolean) = when {
    isLight && this == Gender.MALE -> Color(0xFF90CAF9)
    isLight -> Color(0xFFFFAB91)
    this == Gender.MALE -> Color(0xFF64B5F6)
    else -> Color(0xFFEF9A9A)
}
