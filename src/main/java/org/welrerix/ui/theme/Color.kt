/*
 * Theme colours: one amber accent plus Material 3's default light and dark schemes, left
 * unchanged.
 */
package org.welrerix.ui.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

val amber600 = Color(0xFFFFB300)

val WelrerixLightColors = lightColorScheme()

val WelrerixDarkColors = darkColorScheme()
