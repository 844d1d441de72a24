/*
 * Chooses a per-theme widget layout and fills that layout's background views from the widget
 * preferences. getResourceId and render both switch on prefs.theme, so render targets view ids
 * found in the layout picked for the same theme. The opacity is applied to the color first; each
 * theme then tints a drawable, sets a onePixel bitmap, or both.
 */
package org.welrerix.widget.ui.background

import android.content.Context
import android.graphics.PorterDuff
import android.util.TypedValue
import androidx.annotation.LayoutRes
import org.welrerix.widget.R
import org.welrerix.widget.data.AppWidgetPreferences
import org.welrerix.widget.render.ViewBuilder
import org.welrerix.widget.ui.darken
import org.welrerix.widget.ui.onePixel
import org.welrerix.widget.ui.withAlpha

class BackgroundRenderer(
  private val context: Context,
  private val vb: ViewBuilder,
  private val interactive: Boolean,
) {

  // Combined background & root layout per theme
  @LayoutRes
  fun getResourceId(prefs: AppWidgetPreferences): Int = when (prefs.theme) {
    WidgetTheme.SOLID ->       R.layout.widget_background_solid
    WidgetTheme.HOLO ->        R.layout.widget_background_holo
    WidgetTheme.THREE_DIM ->   R.layout.widget_background_3d
    WidgetTheme.BEAUTIFUL ->   R.layout.widget_background_beautiful
    WidgetTheme.FRAME ->       R.layout.widget_background_frame
    WidgetTheme.ROUNDED ->     R.layout.widget_background_rounded
  }

  fun render(prefs: AppWidgetPreferences) {
    // Apply background
    val backgroundColor = prefs.backgroundColor.withAlpha(prefs.backgroundOpacity)
    when (prefs.theme) {
      WidgetTheme.SOLID -> {
        // MULTIPLY scales the drawable's pixels by the color, so the drawable's light and dark
        // areas stay visible under the tint.
        vb.setDrawableParameters(android.R.id.background, R.drawable.widget_solid, backgroundColor, PorterDuff.Mode.MULTIPLY)
      }
      WidgetTheme.HOLO -> {
        vb.setDrawableParameters(R.id.holo_bg, R.drawable.widget_holo, backgroundColor, PorterDuff.Mode.MULTIPLY)
        // Before Android 12 (S) the helper returns 0, so the radius passed here is 0 there.
        vb.setViewOutlinePreferredRadius(android.R.id.background, context.getAppwidgetBackgroundRadiusPixels(), TypedValue.COMPLEX_UNIT_PX)
      }
      WidgetTheme.FRAME -> {
        vb.setDrawableParameters(android.R.id.background, R.drawable.widget_frame, backgroundColor, PorterDuff.Mode.MULTIPLY)
      }
      WidgetTheme.THREE_DIM -> {
        val topColor = backgroundColor
        // The two parts differ only in color: the lower part uses a darkened shade of the top
        // color, which gives the three-dimensional theme its two tones.
        val bottomColor = backgroundColor.darken(0.1f)
        vb.setImageViewBitmap(R.id.three_dim_upper, onePixel(topColor))
        vb.setDrawableParameters(R.id.three_dim_lower, R.drawable.widget_3d_bottom_part, bottomColor, PorterDuff.Mode.MULTIPLY)
        vb.setViewOutlinePreferredRadius(android.R.id.background, context.getAppwidgetBackgroundRadiusPixels(), TypedValue.COMPLEX_UNIT_PX)
      }
      WidgetTheme.BEAUTIFUL -> {
        vb.setImageViewBitmap(R.id.cap, onePixel(backgroundColor))
        vb.setViewOutlinePreferredRadius(android.R.id.background, context.getAppwidgetBackgroundRadiusPixels(), TypedValue.COMPLEX_UNIT_PX)
      }
      WidgetTheme.ROUNDED -> {
        vb.setDrawableParameters(android.R.id.background, R.drawable.widget_rounded, backgroundColor, PorterDuff.Mode.MULTIPLY)
      }
    }
  }
}

/**
 * Reads the system widget corner radius, rounded to whole pixels, on API 31 (S) and newer, where
 * that dimension resource exists, and returns 0 on older releases.
 */
fun Context.getAppwidgetBackgroundRadiusPixels(): Float {
  if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
    return this.resources.getDimensionPixelSize(android.R.dimen.system_app_widget_background_radius).toFloat()
  } else {
    return 0f
  }
}
