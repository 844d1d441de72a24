/*
 * Defines the colour, opacity and text-colour choices the widget configuration offers. It also
 * provides helpers that test whether a colour is dark and snap any colour to the nearest choice.
 */
package org.welrerix.widget.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils

val BackgroundColors = arrayOf(
    Color(0xFF33B5E5),
    Color(0xFFAA66CC),
    Color(0xFF99CC00),
    Color(0xFFFFBB33),
    Color(0xFFFF4444),
    Color(0xFF0099CC),
    Color(0xFF9933CC),
    Color(0xFF669900),
    Color(0xFFFF8800),
    Color(0xFFCC0000),
    Color(0xFFFFFFFF),
    Color(0xFFCCCCCC),
    Color(0xFF888888),
    Color(0xFF000000)
)
/**
 * Choices run from 0 to 255 in equal steps of roughly 64.
 */
val BackgroundOpacities = arrayOf(
    0, 63, 127, 191, 255
)
val TextColors = arrayOf(
    Color.Black,
    Color.White
)

/**
 * Luminance ranges from 0 to 1, so Color.Black (0) is dark and Color.White (1) is not.
 */
fun Color.isDarkColor() = luminance() < 0.5f

/**
 * Compares colours by Euclidean distance in Lab space and keeps the first option among equal
 * distances. An empty options array makes requireNotNull throw.
 */
fun findClosestColor(
    options: Array<Color>,
    targetColor: Color,
): Color = requireNotNull(
    options.minByOrNull { color ->
        ColorUtils.distanceEuclidean(
            DoubleArray(3).also { ColorUtils.colorToLAB(color.toArgb(), it) },
            DoubleArray(3).also { ColorUtils.colorToLAB(targetColor.toArgb(), it) }
        )
    }
)
