/*
 * Color and bitmap helpers: pixel-to-dp conversion, solid square bitmaps, brightness tests,
 * darkening and alpha.
 */
package org.welrerix.widget.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.DisplayMetrics
import kotlin.math.sqrt

fun convertPixelsToDp(pixels: Int, res: Resources): Float {
    // Density scale is dpi over 160; at 320 dpi, 100 px gives 50 dp.
    return pixels / (res.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
}

fun drawSquare(color: Int, size: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(color)
    return bitmap
}

fun Int.isBrightColor(): Boolean = !isDarkColor(this)

/**
 * Brightness runs from 0 to 255; below 110 counts as dark.
 */
fun isDarkColor(color: Int): Boolean = getBrightness(color) < 110

// Perceived brightness using weighted RGB components.
private fun getBrightness(color: Int): Int {
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    return sqrt(
        red * red * .241 +
                green * green * .691 +
                blue * blue * .068,
    ).toInt()
}

fun onePixel(color: Int): Bitmap = drawSquare(color, 1)

fun Int.darken(by: Float): Int {
    val alpha = Color.alpha(this)
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    // Lowers HSV value (0 to 1); by 0.1 darkens a tenth of full brightness.
    hsv[2] -= by
    return Color.HSVToColor(alpha, hsv)
}

/**
 * Replaces the top byte with alpha: 0x1020FF with alpha 0x80 gives 0x801020FF.
 */
fun Int.withAlpha(alpha: Int) = ((this and 0x00FFFFFF) or (alpha shl 24))
